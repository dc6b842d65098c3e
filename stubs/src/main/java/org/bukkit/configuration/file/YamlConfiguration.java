/*
 * Parses the file with snakeyaml, keeping its top map; an empty file gives an empty map.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Stand-in for the server API: parsing is handed on to snakeyaml. */
public class YamlConfiguration extends FileConfiguration {
	@Override
	public void load(File file) throws IOException, InvalidConfigurationException {
		String text = Files.readString(file.toPath());
		Object root;
		try {
			root = new Yaml().load(text);
		} catch (YAMLException bad) {
			throw new InvalidConfigurationException(bad.getMessage(), bad);
		}
		if (root != null && !(root instanceof Map)) {
			throw new InvalidConfigurationException(file + " does not hold a map", null);
		}
		values = root == null ? Map.of() : (Map<?, ?>) root;
	}
}
