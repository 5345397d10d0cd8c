// Stand-in for the Bukkit 1.14.4 API: an inventory of item slots.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;

public interface Inventory {
	int getSize();
	int getMaxStackSize();
	/** The title the inventory was created with (older API). */
	String getName();
	/** The title the inventory was created with (older API). */
	String getTitle();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;
	ItemStack[] getContents();
	void setContents(ItemStack[] items) throws IllegalArgumentException;
	boolean contains(ItemStack item);
	boolean contains(Material material);
	/** True when stacks similar to the item (amount aside) add up to at least the amount. */
	boolean containsAtLeast(ItemStack item, int amount);
	int first(ItemStack item);
	int firstEmpty();
	void remove(ItemStack item);
	void remove(Material material);
	void clear(int index);
	void clear();
	List<HumanEntity> getViewers();
	InventoryType getType();
	InventoryHolder getHolder();
}
