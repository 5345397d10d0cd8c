// Stand-in for the Bukkit 1.14.4 API: a player spreads the cursor stack over slots.
package org.bukkit.event.inventory;

import java.util.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryDragEvent extends InventoryInteractEvent {
	private static final HandlerList handlers = new HandlerList();
	private final boolean rightClick;
	private final Map<Integer, ItemStack> addedItems;
	private final ItemStack oldCursor;
	private ItemStack newCursor;

	/**
	 * No null checks, unlike Bukkit, which rejects a null old cursor or slot map; a null old
	 * cursor here fails later, in getOldCursor.
	 */
	public InventoryDragEvent(InventoryView what, ItemStack newCursor, ItemStack oldCursor, boolean right, Map<Integer, ItemStack> slots) {
		super(what);
		this.newCursor = newCursor;
		this.oldCursor = oldCursor;
		this.rightClick = right;
		this.addedItems = slots;
	}

	public Map<Integer, ItemStack> getNewItems() { return Collections.unmodifiableMap(addedItems); }
	public Set<Integer> getRawSlots() { return Collections.unmodifiableSet(addedItems.keySet()); }

	public Set<Integer> getInventorySlots() {
		Set<Integer> slots = new LinkedHashSet<>();
		for (int raw : addedItems.keySet()) slots.add(getView().convertSlot(raw));
		return slots;
	}

	public ItemStack getCursor() { return newCursor; }
	public void setCursor(ItemStack c) { newCursor = c; }
	public ItemStack getOldCursor() { return oldCursor.clone(); }
	public boolean isRightClick() { return rightClick; }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
