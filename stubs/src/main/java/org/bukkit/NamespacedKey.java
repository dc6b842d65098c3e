package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the server API: keys made from the same plug-in and key are equal. */
public record NamespacedKey(String namespace, String key) {
	public NamespacedKey(JavaPlugin plugin, String key) {
		this(plugin.getName().toLowerCase(), key.toLowerCase());
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
