// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {

	/** The running stand-in server; each start sets it. */
	public static Server server;

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static String getBukkitVersion() {
		// This stub returns a fixed string, while Bukkit gives the running server's version.
		return "stand-in server 1.0 (not Minecraft)";
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static World getWorld(String name) {
		for (World world : server.worlds) {
			if (world.getName().equals(name)) return world;
		}
		return null;
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(server.worlds);
	}

	public static GameMode getDefaultGameMode() {
		// Always SURVIVAL here, while Bukkit gives the server's configured default.
		return GameMode.SURVIVAL;
	}

	/** Refuses the first world, a world that a player is in, and a world that is not loaded. */
	public static boolean unloadWorld(String name, boolean save) {
		World world = getWorld(name);
		if (world == null || world == server.worlds.get(0)) return false;
		for (Player player : server.players.values()) {
			if (player.getWorld() == world) return false;
		}
		return server.worlds.remove(world);
	}
}
