/*
 * Reloads the configuration on an async task. Players need permission; console senders skip the
 * check.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.Main;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class CmdReload {

	public static void main(Player p){
		if (p != null) {
			if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.reload"))
				MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
			else action(p);
		} else action(p);
	}
	
	static void action(Player p) {
		Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), () -> {
			CfgUtils.main();
		});
		// Sent right after scheduling, without waiting, so the reply may go out before the reload
		// finishes.
		MsgUtils.sendMsg(p, CfgVars.PLUGIN_RELOADED);
	}
}
