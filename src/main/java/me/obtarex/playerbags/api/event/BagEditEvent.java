package me.obtarex.playerbags.api.event;

import me.obtarex.playerbags.bag.Bag;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Carries the action plus ownership and permission flags, all fixed when the event is built. Has
 * its own HandlerList, so it reaches only listeners registered for BagEditEvent, not those for
 * BagEvent.
 */
public class BagEditEvent extends BagEvent implements Cancellable {
	
	private boolean isOwner;
	private boolean hasPermission;
	private BagAction action;
	
	/**
	 * Construct a BagEditEvent
	 * 
	 * @param eventPlayer The player associated to this event
	 * @param eventBag The bag associated to this event
	 * @param owner If the player is the owner of the bag
	 * @param permission If the player has permission to edit the bag
	 * @param bagAction The action the player performed
	 */
	public BagEditEvent(Player eventPlayer, Bag eventBag, boolean owner, boolean permission, BagAction bagAction) {
		super(eventPlayer, eventBag);		
		isOwner = owner;
		hasPermission = permission;
		action = bagAction;
	}
	
	/**
	 * If the player associated to this Event is owner of the bag
	 * 
	 * @return True/false
	 */
	public boolean isOwner() {
		return isOwner;
	}
	
	/**
	 * If the player associated to this Event has permission to edit the bag
	 * 
	 * @return True/false
	 */
	public boolean hasPermission() {
		return hasPermission;
	}
	
	/**
	 * The action the player performed to trigger the event
	 * 
	 * @return The BagAction
	 * @see BagAction
	 */
	public BagAction getAction() {
		return action;
	}
	
	// This is required to build a new Event!!
	private static final HandlerList handlers = new HandlerList();
	
    @Override 
    public HandlerList getHandlers() {
        return handlers;
    }
 
    public static HandlerList getHandlerList() {
        return handlers;
    }
    
    /**
     * Starts false. This field is separate from the one in BagEvent, and these overrides read only
     * this one.
     */
    private boolean cancelled;
    
    @Override
    public void setCancelled(boolean b) {
        this.cancelled = b;
    }
 
    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }
}
