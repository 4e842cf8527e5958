/*
 * Saves the player's current block position as the spawn of the world they are in, writes
 * worlds.yml, then reloads the configuration on an async task. Console senders get an error;
 * players need admin, cmd.* or cmd.setspawn.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.Main;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class CmdSetspawn {

	public static void main(Player p, String[] args) {
		if (p == null)
			MsgUtils.sendMsg(p, CfgVars.ERROR_CMD_TO_PLAYER);
		else if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.setspawn"))
			MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
		else action(p, args);
	}
	
	static void action(Player p, String[] args) {
		YamlConfiguration cfg = CfgVars.worlds;
		// Block coordinates are floored, so x 12.7 stores 12 and x -3.2 stores -4. The key uses
		// the world's name as the server reports it, not lowercased.
		cfg.set(p.getWorld().getName() + "." + "spawn.x", p.getLocation().getBlockX());
		cfg.set(p.getWorld().getName() + "." + "spawn.y", p.getLocation().getBlockY());
		cfg.set(p.getWorld().getName() + "." + "spawn.z", p.getLocation().getBlockZ());
		CfgUtils.save(cfg, "worlds.yml");
		Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), () -> {
			CfgUtils.main();
		});
		MsgUtils.sendMsg(p, CfgVars.WORLD_SPAWN_SET);
	}
}
