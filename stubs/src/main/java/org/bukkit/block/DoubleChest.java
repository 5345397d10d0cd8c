// Stand-in for the Bukkit 1.14.4 API: a double chest as an inventory holder.
package org.bukkit.block;

import org.bukkit.inventory.*;

public class DoubleChest implements InventoryHolder {
	private final Inventory inventory;

	public DoubleChest(Inventory inventory) { this.inventory = inventory; }

	@Override
	public Inventory getInventory() { return inventory; }
}
