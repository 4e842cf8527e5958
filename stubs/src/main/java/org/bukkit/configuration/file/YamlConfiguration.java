// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file as nested sections, read by '.' paths; SnakeYAML does the YAML work. */
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(in);
			if (data instanceof Map) config.root = (Map<String, Object>) data;
		} catch (IOException | RuntimeException e) {
			// Errors go to System.err here, while Bukkit logs them through its logger.
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) return null;
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** A null value removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) return;
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if (value == null) node.remove(keys[keys.length - 1]);
		else node.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		// A section gives null here, while Bukkit's getString gives the section's toString text.
		return value == null || value instanceof Map ? null : String.valueOf(value);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			// Every element becomes text here, even a map, a list or a null, while Bukkit keeps
			// only strings and primitive wrappers.
			for (Object value : values) list.add(String.valueOf(value));
		}
		return list;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	private Number getNumber(String path) {
		return get(path) instanceof Number number ? number : 0;
	}

	public int getInt(String path) {
		return getNumber(path).intValue();
	}

	public long getLong(String path) {
		return getNumber(path).longValue();
	}

	public double getDouble(String path) {
		return getNumber(path).doubleValue();
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(root), StandardCharsets.UTF_8);
	}
}
