// Stand-in for the Bukkit 1.14.4 API: a player clicks a slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends InventoryInteractEvent {
	private static final HandlerList handlers = new HandlerList();
	private final InventoryType.SlotType slotType;
	private final ClickType click;
	private final InventoryAction action;
	private final int rawSlot;

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click, InventoryAction action) {
		super(view);
		this.slotType = type;
		this.rawSlot = slot;
		this.click = click;
		this.action = action;
	}

	public InventoryType.SlotType getSlotType() { return slotType; }
	public ItemStack getCursor() { return getView().getCursor(); }
	/**
	 * Reads the view even for a click outside the window, unlike Bukkit, which gives null when the
	 * slot type is OUTSIDE.
	 */
	public ItemStack getCurrentItem() { return getView().getItem(rawSlot); }
	public void setCurrentItem(ItemStack stack) { getView().setItem(rawSlot, stack); }
	public Inventory getClickedInventory() { return getView().getInventory(rawSlot); }
	public int getSlot() { return rawSlot < 0 ? rawSlot : getView().convertSlot(rawSlot); }
	public int getRawSlot() { return rawSlot; }
	public ClickType getClick() { return click; }
	public InventoryAction getAction() { return action; }
	public boolean isRightClick() { return click.isRightClick(); }
	public boolean isLeftClick() { return click.isLeftClick(); }
	public boolean isShiftClick() { return click.isShiftClick(); }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
