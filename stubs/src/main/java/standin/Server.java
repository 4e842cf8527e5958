// The stand-in server, not Minecraft nor a Bukkit server: worlds, players and a console, enough to
// load DTPWorlds and run it as a server would.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Console lines: a command line runs as the console; "as <player> <command line>" runs it as that
 * player; "perm <player> <permission>" grants a permission (a permissions plug-in's part);
 * "block <w> <x> <y> <z>" prints the block there; "stop" or the end of input stops the server.
 */
public class Server {

	public final File folder;
	private final PrintStream out;
	public final List<World> worlds = new ArrayList<>();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final CommandSender console = this::print;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<PluginCommand, JavaPlugin> owners = new HashMap<>();

	/** Starts in the folder with the worlds world, world_nether and world_the_end. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
		new WorldCreator("world").createWorld();
		new WorldCreator("world_nether").environment(World.Environment.NETHER).createWorld();
		new WorldCreator("world_the_end").environment(World.Environment.THE_END).createWorld();
	}

	/** Prints a line without its colour codes. */
	public void print(String line) {
		out.println(line.replaceAll("\u00A7.", ""));
	}

	/** Loads a plug-in from its jar or class folder and enables it. */
	public void loadPlugin(File location) {
		JavaPlugin plugin;
		try {
			PluginLoader loader = new PluginLoader(location, new File(folder, "plugins"));
			plugin = (JavaPlugin) loader.loadClass(loader.description.getMain()).getDeclaredConstructor().newInstance();
			for (PluginCommand command : loader.commands.values()) {
				owners.put(command, plugin);
				// Bare names and aliases only, a later plug-in overwriting an earlier one; Bukkit
				// keeps the first for a name already taken and also registers a plug-in-name
				// prefix form.
				commands.put(command.getName(), command);
				command.getAliases().forEach(alias -> commands.put(alias, command));
			}
			print("Enabling " + loader.description.getName() + " v" + loader.description.getVersion());
		} catch (Exception | LinkageError e) {
			print("Could not load " + location + ": " + e);
			return;
		}
		try {
			// Enabled right after loading, before the next jar; Bukkit loads every plug-in first,
			// then enables them.
			plugin.onEnable();
		} catch (Exception | LinkageError e) {
			print("Error while enabling " + location + ", disabling it");
			e.printStackTrace(out);
			pluginManager.disablePlugin(plugin);
		}
	}

	/** Takes one console line; false once the server stops. */
	public boolean line(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("stop")) return false;
		if (words[0].equals("as") && words.length > 2)
			dispatch(player(words[1]), line.trim().split(" +", 3)[2]);
		else if (words[0].equals("perm") && words.length == 3) {
			player(words[1]).grant(words[2]);
			print(words[1] + " has " + words[2]);
		} else if (words[0].equals("block") && words.length == 5) {
			World world = Bukkit.getWorld(words[1]);
			print(world == null ? "No world " + words[1] : world.getBlockAt(Integer.parseInt(words[2]),
					Integer.parseInt(words[3]), Integer.parseInt(words[4])).getType().toString());
		} else if (!words[0].isEmpty()) dispatch(console, line.trim());
		return true;
	}

	/** The player of that name; on first use it joins the first world at its spawn. */
	private Player player(String name) {
		return players.computeIfAbsent(name, n -> {
			print(n + " joined " + worlds.get(0).getName());
			return new Player(n, worlds.get(0).getSpawnLocation(), Bukkit.getDefaultGameMode());
		});
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || pluginManager.disabled.contains(owners.get(command))) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		try {
			// The executor runs without testing the command's plugin.yml permission, which
			// Bukkit's PluginCommand checks first.
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while running " + line);
			e.printStackTrace(out);
		}
	}

	/** Runs in the current folder: loads each jar in plugins/, then reads console lines. */
	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("").getAbsoluteFile(), System.out);
		File[] jars = new File(server.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			// Alphabetical only; depend and softdepend are not read, whereas Bukkit loads
			// dependencies first.
			Arrays.sort(jars);
			for (File jar : jars) server.loadPlugin(jar);
		}
		server.print("Done: type a command, or stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.line(line)) break;
			} catch (RuntimeException e) {
				server.print("Cannot run " + line + ": " + e);
			}
		}
		server.print("Stopping the server");
	}
}
