// Stand-in for the Bukkit 1.14.4 API: a human (player) entity with an inventory.
package org.bukkit.entity;

import org.bukkit.inventory.*;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	@Override
	PlayerInventory getInventory();
	InventoryView getOpenInventory();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	ItemStack getItemOnCursor();
	void setItemOnCursor(ItemStack item);
}
