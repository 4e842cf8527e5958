/*
 * Sends the console help list to the console with no permission check. Players get the player help
 * list only if they have admin, cmd.* or cmd.help.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class CmdHelp {

	public static void main(Player p){
		if (p == null)
			MsgUtils.sendMsgs(p, CfgVars.COMMANDS_LIST_CONSOLE);
		else if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.help"))
			MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
		else MsgUtils.sendMsgs(p, CfgVars.COMMANDS_LIST);
	}
}
