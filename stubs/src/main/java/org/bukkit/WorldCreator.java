// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit;

import java.util.Random;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {

	final String name;
	long seed = new Random().nextLong();
	World.Environment environment = World.Environment.NORMAL;
	WorldType type = WorldType.NORMAL;
	boolean structures = true;
	ChunkGenerator generator;

	public WorldCreator(String name) {
		// A null name is accepted here, while Bukkit's constructor throws IllegalArgumentException
		// for it.
		this.name = name;
	}

	public WorldCreator seed(long seed) {
		this.seed = seed;
		return this;
	}

	public WorldCreator environment(World.Environment environment) {
		this.environment = environment;
		return this;
	}

	public WorldCreator type(WorldType type) {
		this.type = type;
		return this;
	}

	public WorldCreator generateStructures(boolean structures) {
		this.structures = structures;
		return this;
	}

	public WorldCreator generator(ChunkGenerator generator) {
		this.generator = generator;
		return this;
	}

	/** Gives the loaded world of that name, or makes and keeps a new one. */
	public World createWorld() {
		World world = Bukkit.getWorld(name);
		if (world == null) {
			world = new World(this);
			Bukkit.server.worlds.add(world);
		}
		return world;
	}
}
