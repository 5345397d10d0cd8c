/*
 * Base event carrying the acting player and the bag acted on, with a cancelled flag and its own
 * handler list; the async flag goes straight to Bukkit's Event, which decides whether callEvent
 * may run off the main thread.
 */
package me.obtarex.playerbags.event;

import me.obtarex.playerbags.bag.Bag;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BagEvent extends Event implements Cancellable {
	
	private Player player;
	private Bag bag;
	
	/**
	 * Subclasses pass isAsync; BagOpenEvent always passes false.
	 */
	public BagEvent(boolean isAsync, Player player, Bag bag) {
		super(isAsync);
		this.player = player;
		this.bag = bag;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public Bag getBag() {
		return bag;
	}

	
	private final static HandlerList handlers = new HandlerList();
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
