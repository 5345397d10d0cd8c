// Stand-in for the Bukkit 1.14.4 API: what a player looks at (top and bottom inventory).
package org.bukkit.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();
	public abstract Inventory getBottomInventory();
	public abstract HumanEntity getPlayer();
	public abstract InventoryType getType();
	public abstract String getTitle();

	public Inventory getInventory(int rawSlot) {
		return rawSlot < 0 ? null : rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
	}

	public int convertSlot(int rawSlot) { return rawSlot < getTopInventory().getSize() ? rawSlot : rawSlot - getTopInventory().getSize(); }

	public ItemStack getItem(int rawSlot) { return getInventory(rawSlot) == null ? null : getInventory(rawSlot).getItem(convertSlot(rawSlot)); }

	public void setItem(int rawSlot, ItemStack item) { if (getInventory(rawSlot) != null) getInventory(rawSlot).setItem(convertSlot(rawSlot), item); }

	public ItemStack getCursor() { return getPlayer().getItemOnCursor(); }
	public void setCursor(ItemStack item) { getPlayer().setItemOnCursor(item); }

	/** Closes this view if it is the one the player has open. */
	public void close() { if (getPlayer().getOpenInventory() == this) getPlayer().closeInventory(); }
}
