/*
 * The single executor for the plugin's command. It checks every argument, then dispatches on the
 * first one to the matching Cmd class, passing the Player, or null for non-player senders. With no
 * arguments it sends the plugin info list.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class Commands implements CommandExecutor {

	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean allow = true;
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		for (int i = 0; i < args.length; i++) {
			// A blank argument is reported but does not clear allow, so only the character check
			// below can block the command.
			if (args[i] == null || args[i].trim().isEmpty()) {
				MsgUtils.sendMsg(p, CfgVars.INCORRECT_ARG + args[i]);
			} else {
				// Only letters, digits and underscores pass, so my-world is rejected. Each bad
				// argument gets its own message.
				if (!args[i].matches("[A-Za-z0-9_]+")) {
					MsgUtils.sendMsg(p, CfgVars.FORBIDDEN_CHARS + args[i]);
					allow = false;
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("dtpworlds") || cmd.getName().equalsIgnoreCase("dw") || cmd.getName().equalsIgnoreCase("dworlds")) {
			if (allow) {
				if (args.length > 0) {
					if (args[0].equalsIgnoreCase("help"))
						CmdHelp.main(p);
					else if (args[0].equalsIgnoreCase("create"))
						CmdCreate.main(p, args);
					else if (args[0].equalsIgnoreCase("load"))
						CmdLoad.main(p, args);
					else if (args[0].equalsIgnoreCase("delete"))
						CmdDelete.main(p, args);
					else if (args[0].equalsIgnoreCase("list"))
						CmdList.main(p);
					else if (args[0].equalsIgnoreCase("goto"))
						CmdGoto.main(p, args);
					else if (args[0].equalsIgnoreCase("info"))
						CmdInfo.main(p, args);
					else if (args[0].equalsIgnoreCase("setspawn"))
						CmdSetspawn.main(p, args);
					else if (args[0].equalsIgnoreCase("reload"))
						CmdReload.main(p);
					else MsgUtils.sendMsg(p, CfgVars.UNKNOW_CMD);
				} else MsgUtils.sendMsgs(p, CfgVars.PLUGIN_INFO);
				
				// Reached for any accepted input, including unknown subcommands, which have
				// already been answered with a message.
				return true;
			}
		}
		
		// False is returned when an argument was rejected or the command name did not match.
		// Bukkit then shows the command's usage text.
		return false;
	}
}
