/*
 * Handles the delete subcommand. It checks the arguments and permissions (the console is exempt),
 * then calls WorldUtils.deleteWorld on the lowercased name. The message it sends follows the
 * boolean result of that call.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;
import ru.welmerex.dtpworlds.world.WorldUtils;

public class CmdDelete {

	public static void main(Player p, String[] args){
		if (args.length < 2)
			MsgUtils.sendMsg(p, CfgVars.NOT_ENOUGH_ARGS);
		else {
			if (p == null)
				action(p, args[1]);
			else if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.delete"))
				MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
			else action(p, args[1]);
		}
	}
	
	static void action(Player p, String name) {
		if (WorldUtils.deleteWorld(name.toLowerCase())) {
			MsgUtils.sendMsg(p, CfgVars.WORLD_DELETED);
		} else MsgUtils.sendMsg(p, CfgVars.WORLD_DELETED_ERROR);
	}
}
