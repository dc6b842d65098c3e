package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the server API, not the real server: the server's state that StandInServer fills. */
public final class Bukkit {
	static final Map<String, Player> players = new HashMap<>();
	static PluginManager pluginManager = new PluginManager();
	static World world = new World();

	private Bukkit() {
	}

	public static Logger getLogger() {
		return Logger.getLogger("Server");
	}

	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
