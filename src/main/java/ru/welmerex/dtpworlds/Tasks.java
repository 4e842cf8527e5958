/*
 * Reloads the configuration by running CfgUtils.main asynchronously through the Bukkit scheduler,
 * off the server's main thread.
 */
package ru.welmerex.dtpworlds;

import org.bukkit.Bukkit;

import ru.welmerex.dtpworlds.configs.CfgUtils;

public class Tasks {
	
	private static Main plug = Main.getInstance();

	public static void cfgReload() {
		Bukkit.getScheduler().runTaskAsynchronously(plug, ()-> {
			CfgUtils.main();
		});
	}
	
	
}
