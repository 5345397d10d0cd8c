/*
 * Reports a player opening a bag inventory, with whether they own it and hold the matching
 * permission; listeners cancel it to stop the open, and the caller copies that flag onto the
 * inventory event.
 */
package me.obtarex.playerbags.event;

import me.obtarex.playerbags.bag.Bag;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BagOpenEvent extends BagEvent implements Cancellable {

	private boolean isOwner;
	private boolean hasPermission;
	
	public BagOpenEvent(Player player, Bag bag, boolean isOwn, boolean hasPerm) {
		// Always synchronous, since it is raised from the inventory open event on the main thread.
		super(false, player, bag);
		this.isOwner = isOwn;
		this.hasPermission = hasPerm;
	}
	
	public boolean isOwner() {
		return isOwner;
	}
	
	public boolean hasPermission() {
		return hasPermission;
	}
	
	
	private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;

    @Override
	public HandlerList getHandlers() {
        return handlers;
    }

	public static HandlerList getHandlerList() {
        return handlers;
    }

	@Override
	public void setCancelled(boolean value) {
		this.cancelled = value;
	}

	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}
	
}
