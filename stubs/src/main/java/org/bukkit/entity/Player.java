// Stand-in for the Bukkit 1.14.4 API: an online player.
package org.bukkit.entity;

import org.bukkit.*;

public interface Player extends HumanEntity, OfflinePlayer {
	String getDisplayName();
	void setDisplayName(String name);
	void updateInventory();
	boolean performCommand(String command);
}
