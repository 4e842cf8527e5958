// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	/** Runs the task at once. */
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		// Blocks the caller, unlike Bukkit.
		task.run();
	}
}
