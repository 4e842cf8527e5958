// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;

/** What the player is sent, where it goes and each change of its game mode are printed with its name. */
public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private GameMode gameMode;

	public Player(String name, Location location, GameMode gameMode) {
		this.name = name;
		this.location = location;
		this.gameMode = gameMode;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.server.print("[" + name + "] " + message);
	}

	/** True only for a permission granted by name; the stand-in knows no wildcards or operators. */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void grant(String permission) {
		permissions.add(permission);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return new Location(getWorld(), location.getX(), location.getY(), location.getZ());
	}

	/** The listeners hear of the teleport while the player is still where it leaves. */
	public boolean teleport(Location to) {
		Bukkit.server.pluginManager.callEvent(new PlayerTeleportEvent(this, to));
		// The event cannot be cancelled here, so the move always happens and true is returned; in
		// Bukkit a cancelled teleport event stops the move and teleport gives false.
		location = to;
		Bukkit.server.print("[" + name + "] teleported to " + to);
		return true;
	}

	public void setGameMode(GameMode mode) {
		if (mode != gameMode) Bukkit.server.print("[" + name + "] game mode " + mode);
		gameMode = mode;
	}
}
