package org.bukkit.configuration;

/** Stand-in for the server API: a configuration file that is not valid YAML. */
public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
