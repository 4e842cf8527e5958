/*
 * Teleports a player to a loaded world. The player needs permission for all commands, for every
 * goto target, or for that specific world.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class CmdGoto {

	public static void main(Player p, String[] args) {
		if (p == null)
			MsgUtils.sendMsg(p, CfgVars.ERROR_CMD_TO_PLAYER);
		else if (args.length < 2)
			MsgUtils.sendMsg(p, CfgVars.NOT_ENOUGH_ARGS);
		else {
			String worldName = args[1].toLowerCase();
			World world = Bukkit.getWorld(worldName);
			// For example, goto nether is tested as dtpworlds.cmd.goto.nether. Permission is
			// checked before the world's existence, so an unauthorized player gets the permission
			// error even for a missing world.
			if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.goto.*") && !Func.checkPerm(p, "cmd.goto." + worldName))
				MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
			else {
				if (world != null) {
					// The spawn from worlds.yml is used only when the name is in both
					// CfgVars.WORLDS and the worlds config. Otherwise the world's own spawn
					// coordinates are used.
					if (CfgVars.WORLDS.contains(worldName) && CfgVars.worlds.contains(worldName))
						p.teleport(new Location(world, CfgVars.worlds.getDouble(worldName + ".spawn.x"), CfgVars.worlds.getDouble(worldName + ".spawn.y"), CfgVars.worlds.getDouble(worldName + ".spawn.z")));
					else p.teleport(new Location(world, world.getSpawnLocation().getX(), world.getSpawnLocation().getY(), world.getSpawnLocation().getZ()));
				} else MsgUtils.sendMsg(p, CfgVars.WORLD_NOTFOUND);
			}
		}
	}
}
