/*
 * Sends the names of all loaded worlds in one message, formatted by ArrayList.toString, e.g.
 * [world, world_nether]. The console needs no permission; players need admin, cmd.* or cmd.list.
 */
package ru.welmerex.dtpworlds.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class CmdList {

	public static void main(Player p){
		if (p != null) {
			if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.list"))
				MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
			else action(p);
		} else action(p);
	}
	
	static void action(Player p){
		// With no loaded worlds, the list error message is sent instead of an empty [].
		if (Bukkit.getWorlds().size() != 0) {
			ArrayList<String> worlds = new ArrayList<String>();
			for (World world : Bukkit.getWorlds()) {
				worlds.add(world.getName());
			}
			MsgUtils.sendMsg(p, CfgVars.WORLD_LIST + worlds.toString());
		} else MsgUtils.sendMsg(p, CfgVars.WORLD_LIST_ERROR);
	}
}
