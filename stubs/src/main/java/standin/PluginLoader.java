// Part of the stand-in server, not a Bukkit server: it loads one plug-in.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Loads a plug-in's classes and resources from its jar or class folder itself before asking the
 * server, so that each start is a fresh load with fresh statics.
 */
public class PluginLoader extends URLClassLoader {

	public final PluginDescriptionFile description;
	public final File dataFolder;
	public final Map<String, PluginCommand> commands = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public PluginLoader(File location, File pluginsFolder) throws IOException {
		super(new URL[] { location.toURI().toURL() }, PluginLoader.class.getClassLoader());
		URL yml = findResource("plugin.yml");
		// Bukkit reports this as an InvalidDescriptionException instead.
		if (yml == null) throw new IOException(location + " holds no plugin.yml");
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		dataFolder = new File(pluginsFolder, description.getName());
		// Aliases must be a YAML list here; Bukkit also takes a single string.
		description.getCommands().forEach((name, command) -> commands.put(name, new PluginCommand(name,
				String.valueOf(command.getOrDefault("usage", "/" + name)),
				(List<String>) command.getOrDefault("aliases", List.of()))));
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			try {
				return findClass(name);
			} catch (ClassNotFoundException e) {
				return getParent().loadClass(name);
			}
		}
	}

	@Override
	public URL getResource(String name) {
		URL own = findResource(name);
		return own != null ? own : super.getResource(name);
	}
}
