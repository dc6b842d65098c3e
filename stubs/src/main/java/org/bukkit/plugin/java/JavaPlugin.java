package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.command.Command;

/** Stand-in for the server API: the base of a plug-in, which StandInServer loads. */
public abstract class JavaPlugin {
	private String name;
	private File dataFolder;
	private Map<String, Command> commands;

	/** Called by StandInServer as it loads the plug-in, before onEnable. */
	public final void init(String name, File dataFolder, Map<String, Command> commands) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** @return the command that plugin.yml declares under this name, or null */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Copies a resource of the plug-in's classpath into the data folder. */
	public void saveResource(String path, boolean replace) {
		File target = new File(dataFolder, path);
		if (target.exists() && !replace) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalArgumentException("no resource " + path);
			}
			target.getParentFile().mkdirs();
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException failed) {
			throw new UncheckedIOException(failed);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
