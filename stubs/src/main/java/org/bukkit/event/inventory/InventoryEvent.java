// Stand-in for the Bukkit 1.14.4 API: an event about an open inventory view.
package org.bukkit.event.inventory;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	protected InventoryView transaction;

	public InventoryEvent(InventoryView transaction) { this.transaction = transaction; }

	/** The top inventory of the view. */
	public Inventory getInventory() { return transaction.getTopInventory(); }
	public List<HumanEntity> getViewers() { return transaction.getTopInventory().getViewers(); }
	public InventoryView getView() { return transaction; }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
