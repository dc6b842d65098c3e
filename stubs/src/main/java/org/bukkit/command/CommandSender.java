package org.bukkit.command;

/** Stand-in for the server API. */
public interface CommandSender {
	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
