// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

import standin.PluginLoader;

/** The server loads the plug-in's class through a PluginLoader, which holds all that the plug-in is handed. */
public abstract class JavaPlugin {

	private final PluginLoader loader = (PluginLoader) getClass().getClassLoader();

	public PluginDescriptionFile getDescription() {
		return loader.description;
	}

	public File getDataFolder() {
		return loader.dataFolder;
	}

	public PluginCommand getCommand(String name) {
		// Exact name only; Bukkit lowercases it first.
		return loader.commands.get(name);
	}

	/** Copies a resource of the plug-in's jar into its data folder. */
	public void saveResource(String name, boolean replace) {
		URL resource = loader.getResource(name.replace(File.separatorChar, '/'));
		if (resource == null) throw new IllegalArgumentException("The plug-in holds no resource " + name);
		File target = new File(getDataFolder(), name);
		// An existing file is kept silently; Bukkit logs a warning first.
		if (target.exists() && !replace) return;
		target.getParentFile().mkdirs();
		try (InputStream in = resource.openStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public boolean isEnabled() {
		return !Bukkit.getPluginManager().disabled.contains(this);
	}

	public void onEnable() {
	}
}
