// Stand-in for the Bukkit 1.14.4 API: a dropped item entity.
package org.bukkit.entity;

import org.bukkit.inventory.*;

public interface Item extends Entity {
	ItemStack getItemStack();
	void setItemStack(ItemStack stack);
}
