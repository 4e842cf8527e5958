/*
 * Plugin entry point. onEnable first stores the instance for static access, then wires the command
 * executor and the teleport listener, loads configuration and worlds, and logs version details to
 * the console. pluginDisable logs a notice and then shuts the plugin down through the stored
 * instance.
 */
package ru.welmerex.dtpworlds;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.welmerex.dtpworlds.commands.Commands;
import ru.welmerex.dtpworlds.configs.CfgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;
import ru.welmerex.dtpworlds.world.WorldUtils;

public class Main extends JavaPlugin {
	
	private static Main instance;
	public static String PREFIX = "&b[&aDTP&fWorlds&b]&f";
	
	/**
	 * These fields are set once, when the plugin object is built, from the plugin description and
	 * the environment. AUTHORS joins the author list with commas, so [a, b] becomes "a,b".
	 */
	List<String> GETAUTHORS = this.getDescription().getAuthors();
	String VERSION = this.getDescription().getVersion();
	String NAME = this.getDescription().getName();
	String URL = this.getDescription().getWebsite();
	String SERVER = Bukkit.getBukkitVersion();
	String OS = System.getProperty("os.name");
	String AUTHORS = String.join(",", GETAUTHORS);
	
	public static Main getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		// Set first so that any code reaching getInstance during the later steps gets this plugin.
		instance = this;
		
		getCommand("dtpworlds").setExecutor(new Commands());
		Bukkit.getPluginManager().registerEvents(new EventsListener(), this);
		
		// Config is loaded before worlds load and before CfgVars.DEBUG and the message strings are
		// read. A file that cannot be read disables the plugin, and nothing more is done.
		CfgUtils.main();
		if (!isEnabled()) return;
		
		WorldUtils.loadWorlds();
		
		if (CfgVars.DEBUG) {
			MsgUtils.sendMsg(null, CfgVars.SYS_SERVER + SERVER);
			MsgUtils.sendMsg(null, CfgVars.SYS_OS + OS);
		}
		MsgUtils.sendMsg(null, "&aVersion: &e" + VERSION);
		MsgUtils.sendMsg(null, "&aAuthors: &e" + AUTHORS);
		MsgUtils.sendMsg(null, "&aURL: &e" + URL);
		
	}
	
	public static void pluginDisable() {
		MsgUtils.sendMsg(null, CfgVars.SYS_DISABLE);
		Bukkit.getPluginManager().disablePlugin(instance);
	}
}
