// Stand-in for the Bukkit 1.14.4 API: a configuration could not be parsed.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(String msg) { super(msg); }
}
