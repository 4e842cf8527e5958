/*
 * Sets a player's game mode on every teleport. The mode comes from the destination world's entry
 * in worlds.yml, or is the server default for any other world. Players with the safegamemode
 * permission keep their current mode.
 */
package ru.welmerex.dtpworlds;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

import ru.welmerex.dtpworlds.configs.CfgVars;

public class EventsListener implements Listener {

	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent e) {
		Player p = e.getPlayer();
		if (!Func.checkPerm(p, "safegamemode")) {
			if (CfgVars.WORLDS.contains(e.getTo().getWorld().getName())) {
				// The stored string must exactly match a GameMode constant such as SURVIVAL, since
				// valueOf throws on any other value.
				p.setGameMode(GameMode.valueOf(CfgVars.worlds.getString(e.getTo().getWorld().getName() + ".rules.gamemode")));
			} else p.setGameMode(Bukkit.getDefaultGameMode());
		}
	}
	
}
