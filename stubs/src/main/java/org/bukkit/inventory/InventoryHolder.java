// Stand-in for the Bukkit 1.14.4 API: something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
