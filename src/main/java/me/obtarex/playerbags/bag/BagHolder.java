/*
 * Marks bag inventories so BagsHandler can recognise them by instanceof; getInventory returns
 * null.
 */
package me.obtarex.playerbags.bag;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class BagHolder implements InventoryHolder {
	
	@Override
	public Inventory getInventory() {
		return null;
	}

}
