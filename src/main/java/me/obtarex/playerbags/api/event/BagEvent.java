package me.obtarex.playerbags.api.event;

import me.obtarex.playerbags.bag.Bag;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Listeners registered for BagEvent get only events fired as BagEvent itself. Each subclass
 * declares its own handler list.
 */
public class BagEvent extends Event implements Cancellable {
	
	private Player player;
	private Bag bag;
	
	/**
	 * Construct a new BagEvent. Mostly used by sub-classes.
	 * 
	 * @param eventPlayer The player associated to this event
	 * @param eventBag The bag associated to this event
	 */
	public BagEvent(Player eventPlayer, Bag eventBag) {
		player = eventPlayer;
		bag = eventBag;
	}
	
	/**
	 * The player associated to this event
	 * 
	 * @return the player
	 */
	public Player getPlayer() {
		return player;
	}
	
	/**
	 * The bag associated to this event
	 * 
	 * @return the bag
	 */
	public Bag getBag() {
		return bag;
	}
	
	
	/* The remaining is required to build a new Event! */
	
	private static final HandlerList handlers = new HandlerList();
	
    public HandlerList getHandlers() {
        return handlers;
    }
 
    public static HandlerList getHandlerList() {
        return handlers;
    }
    
    /**
     * Starts false, so an event is not cancelled unless a listener sets it.
     */
    private boolean cancelled;
    
    public void setCancelled(boolean b) {
        this.cancelled = b;
    }
 
    public boolean isCancelled() {
        return this.cancelled;
    }
}
