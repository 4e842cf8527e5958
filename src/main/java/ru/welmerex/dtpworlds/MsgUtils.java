/*
 * Sends messages with the prefix put in front and '&' color codes translated, to a player or to
 * the console when the player is null. The prefix comes from the loaded config, or from Main's
 * default before any config exists.
 */
package ru.welmerex.dtpworlds;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.configs.CfgVars;

public class MsgUtils {
	
	static String PREFIX;
	
	public static String getPrefix() {
		// Checked on every call, so a changed config prefix is used by the next message.
		if(CfgVars.config == null)
			PREFIX = Main.PREFIX;
		else
			PREFIX = CfgVars.PREFIX;
		return PREFIX;
	}
	
	public static void sendMsg(Player p, String msg) {
		if(p == null)
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', getPrefix()+msg));
		else
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getPrefix()+msg));
	}
	
	public static void sendMsgs(Player p, List<String> msg) {
		if(p == null) {
			// Each list entry gets its own prefix and goes out as a separate message.
			for (String message : msg) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', getPrefix() + message));
			}
		}
		else {
			for (String message : msg) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getPrefix() + message));
			}
		}
	}
	
}
