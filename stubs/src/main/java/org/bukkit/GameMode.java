package org.bukkit;

/** Stand-in for the server API. */
public enum GameMode {
	CREATIVE, SURVIVAL
}
