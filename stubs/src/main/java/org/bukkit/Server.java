// Stand-in for the Bukkit 1.14.4 API: the server.
package org.bukkit;

import java.util.*;
import java.util.logging.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public interface Server {
	String getName();
	String getVersion();
	Logger getLogger();
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ConsoleCommandSender getConsoleSender();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(String name);
	Player getPlayer(UUID id);
	OfflinePlayer getOfflinePlayer(String name);
	OfflinePlayer getOfflinePlayer(UUID id);
	Set<OfflinePlayer> getOperators();
	PluginCommand getPluginCommand(String name);
	boolean isPrimaryThread();
	boolean dispatchCommand(CommandSender sender, String commandLine);
	Inventory createInventory(InventoryHolder owner, int size);
	Inventory createInventory(InventoryHolder owner, int size, String title);
}
