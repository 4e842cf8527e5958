/*
 * Permission helpers. checkPerm prepends PERM, so "cmd.list" is tested as "dtpworlds.cmd.list".
 * isAdmin accepts either the bare wildcard or the plugin wildcard.
 */
package ru.welmerex.dtpworlds;

import org.bukkit.entity.Player;

public class Func {

	public static String PERM = "dtpworlds.";

	public static boolean checkPerm(Player p, String arg) {
		if (p.hasPermission(PERM + arg)) {
			return true;
		} else return false;

	}

	public static boolean isAdmin(Player p) {
		if (p.hasPermission("*") || p.hasPermission(PERM + "*")) {
			return true;
		} else return false;
	}
}
