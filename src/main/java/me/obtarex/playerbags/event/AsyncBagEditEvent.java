package me.obtarex.playerbags.event;

import me.obtarex.playerbags.bag.Bag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Bag edit event, asynchronous when it is made off the server's main thread (chat), synchronous
 * on it (clicks, joins, deaths), as the server requires of callEvent. Listeners veto an edit by cancelling
 * it, and callers copy the cancelled flag back onto the inventory or chat event.
 */
public class AsyncBagEditEvent extends BagEvent implements Cancellable {
	
	private boolean isOwner;
	private boolean hasPermission;
	private BagAction action;
	
	public AsyncBagEditEvent(Player player, Bag bag, boolean isOwner, boolean hasPermission, BagAction action) {
		super(!Bukkit.isPrimaryThread(), player, bag);
		this.isOwner = isOwner;
		this.hasPermission = hasPermission;
		this.action = action;
	}
	
	public boolean isOwner() {
		return isOwner;
	}
	
	public boolean hasPermission() {
		return hasPermission;
	}
	
	public BagAction getAction() {
		return action;
	}
	
	
	/**
	 * This is a separate HandlerList from BagEvent's. Bukkit finds it through the static
	 * getHandlerList, so listeners for this exact type are stored here.
	 */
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
