// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Bukkit's event extends PlayerMoveEvent, can be cancelled, and has a from location and a cause;
 * this one holds only the player and the destination.
 */
public class PlayerTeleportEvent {

	private final Player player;
	private final Location to;

	public PlayerTeleportEvent(Player player, Location to) {
		this.player = player;
		this.to = to;
	}

	public Player getPlayer() {
		return player;
	}

	public Location getTo() {
		return to;
	}
}
