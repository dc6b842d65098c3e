package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

/** Stand-in for the server API: a configuration read from a file. */
public abstract class FileConfiguration extends ConfigurationSection {
	protected FileConfiguration() {
		super(Map.of());
	}

	public abstract void load(File file) throws IOException, InvalidConfigurationException;
}
