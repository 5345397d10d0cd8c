// Stand-in for the Bukkit 1.14.4 API: plug-ins, events and permissions of the server.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.event.*;
import org.bukkit.permissions.*;

/**
 * Bukkit's PluginManager also has methods this stub lacks, such as loadPlugin.
 */
public interface PluginManager {
	Plugin getPlugin(String name);
	Plugin[] getPlugins();
	boolean isPluginEnabled(String name);
	boolean isPluginEnabled(Plugin plugin);
	void enablePlugin(Plugin plugin);
	void disablePlugin(Plugin plugin);
	void disablePlugins();
	void callEvent(Event event) throws IllegalStateException;
	void registerEvents(Listener listener, Plugin plugin);
	Permission getPermission(String name);
	void addPermission(Permission perm);
	Set<Permission> getPermissions();
}
