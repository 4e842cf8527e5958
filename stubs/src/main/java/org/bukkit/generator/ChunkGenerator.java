// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public abstract class ChunkGenerator {

	public interface BiomeGrid {
	}

	/** The blocks of one chunk, 16 x 16, from y -64 up to 319. */
	public static class ChunkData {

		/**
		 * Fixed at y -64 to 319 for any world; Bukkit's chunk data spans that world's height.
		 */
		private final Material[][][] blocks = new Material[16][384][16];

		public void setBlock(int x, int y, int z, Material material) {
			if (y >= -64 && y < 320) blocks[x][y + 64][z] = material;
		}

		public Material getType(int x, int y, int z) {
			Material material = y >= -64 && y < 320 ? blocks[x][y + 64][z] : null;
			return material == null ? Material.AIR : material;
		}
	}

	protected ChunkData createChunkData(World world) {
		return new ChunkData();
	}

	public ChunkData generateChunkData(World world, Random random, int chunkX, int chunkZ, BiomeGrid biome) {
		return createChunkData(world);
	}

	public Location getFixedSpawnLocation(World world, Random random) {
		return null;
	}
}
