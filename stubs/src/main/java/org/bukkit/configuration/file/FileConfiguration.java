// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read as dotted paths to its values ("a.b.c"), with the plugin's defaults behind it. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	/**
	 * A read error or bad YAML throws here, while Bukkit's YamlConfiguration.loadConfiguration
	 * logs it and goes on with an empty configuration.
	 */
	public FileConfiguration(File file, URL defaultsUrl) {
		try {
			if (defaultsUrl != null) {
				read(defaultsUrl.openStream(), defaults);
			}
			if (file.exists()) {
				read(Files.newInputStream(file.toPath()), values);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void read(InputStream in, Map<String, Object> into) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			flatten("", new Yaml().load(reader), into);
		}
	}

	/** Numeric keys such as 1: are read as the string "1". */
	private static void flatten(String path, Object node, Map<String, Object> into) {
		if (node instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
				flatten(path + entry.getKey() + ".", entry.getValue(), into);
			}
		} else if (node != null) {
			// Only leaves are kept, so get on a section path gives null in this stub, where Bukkit
			// returns the ConfigurationSection.
			into.put(path.substring(0, path.length() - 1), node);
		}
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		// A value that is not a number gives 0 here even when the defaults hold a number; Bukkit
		// falls back to the default's number.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	/** Writes the values, and the defaults not overridden once copyDefaults(true) is set. */
	@SuppressWarnings("unchecked")
	public void save(File file) {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if (options.copyDefaults) {
			all.putAll(defaults);
		}
		all.putAll(values);
		Map<String, Object> tree = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : all.entrySet()) {
			Map<String, Object> section = tree;
			String[] keys = entry.getKey().split("\\.");
			for (int i = 0; i < keys.length - 1; i++) {
				if (!(section.get(keys[i]) instanceof Map)) {
					section.put(keys[i], new LinkedHashMap<String, Object>());
				}
				section = (Map<String, Object>) section.get(keys[i]);
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(tree, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
