// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.generator.ChunkGenerator;

/**
 * A world of the stand-in server: its settings, its game rules and, when a generator made it, its
 * spawn chunk (chunk 0, 0). Its folder holds a level.dat with its name, seed and environment.
 */
public class World {

	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	private final Environment environment;
	private final WorldType type;
	private final long seed;
	private final boolean structures;
	private final Location spawn;
	private final ChunkGenerator.ChunkData spawnChunk;
	private final Map<String, String> gameRules = new HashMap<>();

	World(WorldCreator creator) {
		name = creator.name;
		environment = creator.environment;
		type = creator.type;
		structures = creator.structures;
		// A world that has a folder already keeps the seed it was made with.
		File level = new File(getWorldFolder(), "level.dat");
		if (level.exists()) seed = YamlConfiguration.loadConfiguration(level).getLong("seed");
		else {
			seed = creator.seed;
			YamlConfiguration data = new YamlConfiguration();
			data.set("name", name);
			data.set("seed", seed);
			data.set("environment", environment.name());
			try {
				data.save(level);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		ChunkGenerator generator = creator.generator;
		Location fixed = generator == null ? null : generator.getFixedSpawnLocation(this, new Random(seed));
		// With no fixed spawn from the generator, the spawn is always 0, 64, 0 here, unlike
		// Bukkit.
		spawn = fixed != null ? fixed : new Location(this, 0, 64, 0);
		// Only chunk 0, 0 is generated, with a null biome grid, while Bukkit generates every chunk
		// as it loads.
		spawnChunk = generator == null ? null : generator.generateChunkData(this, new Random(seed), 0, 0, null);
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public WorldType getWorldType() {
		return type;
	}

	public long getSeed() {
		return seed;
	}

	public boolean canGenerateStructures() {
		return structures;
	}

	public Location getSpawnLocation() {
		return new Location(this, spawn.getX(), spawn.getY(), spawn.getZ());
	}

	public File getWorldFolder() {
		return new File(Bukkit.server.folder, name);
	}

	public boolean setGameRuleValue(String rule, String value) {
		if (value == null) return false;
		// Any rule name is stored here, while Bukkit refuses unknown rules.
		gameRules.put(rule, value);
		return true;
	}

	public String getGameRuleValue(String rule) {
		return gameRules.get(rule);
	}

	/** Blocks of the spawn chunk; AIR elsewhere. */
	public Block getBlockAt(int x, int y, int z) {
		boolean inChunk = spawnChunk != null && x >= 0 && x < 16 && z >= 0 && z < 16;
		return new Block(inChunk ? spawnChunk.getType(x, y, z) : Material.AIR);
	}
}
