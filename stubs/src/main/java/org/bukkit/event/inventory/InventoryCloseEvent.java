// Stand-in for the Bukkit 1.14.4 API: a player closed an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryCloseEvent extends InventoryEvent {
	private static final HandlerList handlers = new HandlerList();

	public InventoryCloseEvent(InventoryView transaction) { super(transaction); }

	public final HumanEntity getPlayer() { return transaction.getPlayer(); }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
