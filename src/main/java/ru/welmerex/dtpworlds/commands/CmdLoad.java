/*
 * Handles the load subcommand. If no world with the lowercased name is loaded, it announces the
 * start, calls WorldUtils.createWorld and reports that call's boolean result. If the world is
 * already loaded, the sender gets the exists message instead.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;
import ru.welmerex.dtpworlds.world.WorldUtils;

public class CmdLoad {

	public static void main(Player p, String[] args){
		if (args.length < 2)
			MsgUtils.sendMsg(p, CfgVars.NOT_ENOUGH_ARGS);
		else {
			if (p == null)
				action(p, args[1]);
			else if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.load"))
				MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
			else action(p, args[1]);
		}
	}
	
	static void action(Player p, String name) {
		if (Bukkit.getWorld(name.toLowerCase()) == null) {
			// Sent before the creation call, so the sender sees it even if creation then fails.
			MsgUtils.sendMsg(p, CfgVars.WORLD_GEN_STARTED);
			if (WorldUtils.createWorld(p, name.toLowerCase())) {
				MsgUtils.sendMsg(p, CfgVars.WORLD_CREATED);
			} else MsgUtils.sendMsg(p, CfgVars.WORLD_CREATED_ERROR);
		} else MsgUtils.sendMsg(p, CfgVars.WORLD_EXIST);
	}
}
