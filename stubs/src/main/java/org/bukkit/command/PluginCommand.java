// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.command;

import java.util.List;

/** A command of a plug-in's plugin.yml, what JavaPlugin.getCommand gives. */
public class PluginCommand extends Command {

	private final String usage;
	private final List<String> aliases;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, List<String> aliases) {
		super(name);
		this.usage = usage;
		this.aliases = aliases;
	}

	public void setExecutor(CommandExecutor executor) {
		// A null executor stays null here, while Bukkit falls back to the owning plug-in.
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}
}
