/*
 * Handles the create subcommand. After checking the arguments and permissions, it writes a default
 * world entry into worlds.yml under the lowercased name and saves the file. It only records the
 * entry; no world is generated here.
 */
package ru.welmerex.dtpworlds.commands;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.welmerex.dtpworlds.Func;
import ru.welmerex.dtpworlds.MsgUtils;
import ru.welmerex.dtpworlds.configs.CfgUtils;
import ru.welmerex.dtpworlds.configs.CfgVars;

public class CmdCreate {

	public static void main(Player p, String[] args){
		if (args.length < 2)
			MsgUtils.sendMsg(p, CfgVars.NOT_ENOUGH_ARGS);
		else {
			// A null player means the console, which skips the permission check. A player needs
			// admin, cmd.* or cmd.create.
			if (p == null)
				action(p, args[1]);
			else if (!Func.isAdmin(p) && !Func.checkPerm(p, "cmd.*") && !Func.checkPerm(p, "cmd.create"))
				MsgUtils.sendMsg(p, CfgVars.ERROR_PERMS);
			else action(p, args[1]);
		}
	}
	
	static void action(Player p, String name) {
		// Lowercased so the config key matches the lowercased names that load, delete and goto
		// look up.
		name = name.toLowerCase();
		
		// Goes ahead only if no world of that name is loaded and none has an entry, so an existing
		// entry is not overwritten.
		if (Bukkit.getWorld(name) == null && !CfgVars.worlds.contains(name)) {
			YamlConfiguration worlds = CfgVars.worlds;
			worlds.set(name + ".env", "NORMAL");
			worlds.set(name + ".type", "NORMAL");
			worlds.set(name + ".gen", "NORMAL");
			worlds.set(name + ".seed", 0L);
			worlds.set(name + ".structures", false);
			worlds.set(name + ".spawn.x", 0.00);
			worlds.set(name + ".spawn.y", 100.00);
			worlds.set(name + ".spawn.z", 0.00);
			// The rule values are stored as strings, not booleans. The gamemode value is a
			// GameMode name that the teleport listener reads.
			worlds.set(name + ".rules.gamemode", "SURVIVAL");
			worlds.set(name + ".rules.mob_spawning", "false");
			worlds.set(name + ".rules.announce_advancements", "false");
			worlds.set(name + ".rules.command_block_output", "false");
			worlds.set(name + ".rules.fire_tick", "false");
			worlds.set(name + ".rules.mob_loot", "true");
			worlds.set(name + ".rules.entity_drops", "true");
			worlds.set(name + ".rules.tile_drops", "true");
			worlds.set(name + ".rules.mob_griefing", "false");
			worlds.set(name + ".rules.send_command_feedback", "false");
			CfgUtils.save(worlds, "worlds.yml");
			MsgUtils.sendMsg(p, CfgVars.GO_CONFIG_CHANGE);
		} else MsgUtils.sendMsg(p, CfgVars.WORLD_EXIST);
	}
}
