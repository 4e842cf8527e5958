/*
 * Tells a player with admin, cmd.* or cmd.info the name of the world they are in. The console gets
 * an error because it has no world.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class CmdInfo {

	public static void main(Player p, String[] args) {
		if (p == null)
			MsgUtils.sendMsg(p, CfgVars.ERROR_CMD_TO_PLAYER);
		else {
			if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.info"))
			MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
			else MsgUtils.sendMsg(p, CfgVars.WORLD_INFO + p.getWorld().getName());
		}
	}
	
}
