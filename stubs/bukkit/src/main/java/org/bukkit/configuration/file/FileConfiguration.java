// Stand-in for the Bukkit API: a YAML file's top-level keys over the plug-in's bundled defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private final File file;
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.file = file;
		load(defaults, this.defaults);
		if (file.exists())
			load(new FileInputStream(file), values);
	}

	private static void load(InputStream in, Map<String, Object> into) throws IOException {
		if (in != null)
			try (InputStream s = in) {
				Map<String, Object> m = new Yaml().load(s);
				if (m != null)
					into.putAll(m);
			}
	}

	/** Bukkit's options() object, folded into the stand-in configuration. */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public String getString(String path) {
		Object v = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return v == null ? null : v.toString();
	}

	/**
	 * Parses the value's text, so a quoted "true" reads as true here, unlike Bukkit, which accepts
	 * only a YAML boolean and otherwise returns the default.
	 */
	public boolean getBoolean(String path) {
		return Boolean.parseBoolean(getString(path));
	}

	public void save() throws IOException {
		if (copyDefaults)
			defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (FileWriter w = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(o).dump(values, w);
		}
	}
}
