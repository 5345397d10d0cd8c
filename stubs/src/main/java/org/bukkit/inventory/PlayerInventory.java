// Stand-in for the Bukkit 1.14.4 API: a player's own inventory.
package org.bukkit.inventory;

import org.bukkit.entity.*;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInMainHand();
	void setItemInMainHand(ItemStack item);
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
	@Override
	HumanEntity getHolder();
}
