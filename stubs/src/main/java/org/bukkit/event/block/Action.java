package org.bukkit.event.block;

/** Stand-in for the server API. */
public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
