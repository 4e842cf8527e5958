// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit;

public enum WorldType {
	NORMAL, FLAT, LARGE_BIOMES, AMPLIFIED
}
