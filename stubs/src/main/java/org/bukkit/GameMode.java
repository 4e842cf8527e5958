// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
