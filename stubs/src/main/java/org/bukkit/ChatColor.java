package org.bukkit;

/** Stand-in for the server API: a colour prints as its § code. */
public enum ChatColor {
	BLUE('9'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
