// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit;

/** AIR and the materials that DTPWorlds' generators.yml names. */
public enum Material {
	AIR, BEDROCK, STONE, DIRT, GRASS, SAND, GRAVEL, OAK_LOG, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
