// Stand-in for the Bukkit 1.14.4 API: a loaded plug-in.
package org.bukkit.plugin;

import java.io.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

/**
 * Bukkit's Plugin extends TabExecutor and has more methods, such as getPluginLoader.
 */
public interface Plugin extends CommandExecutor {
	File getDataFolder();
	PluginDescriptionFile getDescription();
	FileConfiguration getConfig();
	InputStream getResource(String filename);
	void saveConfig();
	void saveDefaultConfig();
	void saveResource(String resourcePath, boolean replace);
	void reloadConfig();
	Server getServer();
	boolean isEnabled();
	void onDisable();
	void onLoad();
	void onEnable();
	Logger getLogger();
	String getName();
}
