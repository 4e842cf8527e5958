// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml. */
public class PluginDescriptionFile {

	private final Map<String, Object> data;

	/**
	 * Checks nothing, unlike Bukkit, which rejects a plugin.yml without name, version or main.
	 */
	public PluginDescriptionFile(InputStream in) {
		data = new Yaml().load(in);
	}

	public String getName() {
		return (String) data.get("name");
	}

	public String getVersion() {
		return String.valueOf(data.get("version"));
	}

	public String getMain() {
		return (String) data.get("main");
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		return (List<String>) data.getOrDefault("authors", List.of());
	}

	public String getWebsite() {
		return (String) data.get("website");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) data.getOrDefault("commands", Map.of());
	}
}
