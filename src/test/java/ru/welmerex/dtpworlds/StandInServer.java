/*
 * Wraps one test folder. It starts the server there with the plug-in classes, passes console lines
 * to it and returns what was printed since the last call. It also reads and edits the plug-in's
 * YAML files on disk.
 */
package ru.welmerex.dtpworlds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.Server;

/**
 * The stand-in server started in a folder, with the plug-in loaded from the build's classes as the
 * start command loads its jar, fed console lines.
 */
class StandInServer {

	final File folder;
	final File data;
	/**
	 * Shared by every start, so the output of all restarts lands here until take empties it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	StandInServer(File folder) {
		this.folder = folder;
		data = new File(folder, "plugins/DTPWorlds");
		start();
	}

	/** Starts the server again, as a restart does; gives what it printed. */
	String start() {
		// Builds a new Server over the same folder each time, so worlds kept in the folder come
		// back with the seed saved in their level.dat.
		new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8)).loadPlugin(new File("target/classes"));
		return take();
	}

	/** Feeds the lines to the console; gives what was printed. */
	String run(String... lines) {
		for (String line : lines) org.bukkit.Bukkit.server.line(line);
		return take();
	}

	private String take() {
		String text = out.toString(StandardCharsets.UTF_8);
		// The buffer is reset after reading, so each call returns only its own output.
		out.reset();
		return text;
	}

	YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(data, name));
	}

	/** Sets a value in one of the plug-in's files, as a person edits it. */
	void edit(String name, String path, Object value) throws IOException {
		YamlConfiguration config = file(name);
		config.set(path, value);
		config.save(new File(data, name));
	}

	/** A message of the plug-in as the console prints it: prefix, text without colour codes. */
	String msg(String key) {
		String lang = file("config.yml").getString("lang");
		// The pattern &. drops each & together with the letter after it, so &aRead again. becomes
		// Read again.
		return "[DTPWorlds] " + file("messages/" + lang + ".yml").getString(key).replaceAll("&.", "");
	}
}
