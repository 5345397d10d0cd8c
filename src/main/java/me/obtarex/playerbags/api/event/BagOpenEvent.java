package me.obtarex.playerbags.api.event;

import me.obtarex.playerbags.bag.Bag;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * The owner and permission flags are fixed at construction and do not follow later permission
 * changes. Its separate HandlerList means BagEvent listeners do not receive it.
 */
public class BagOpenEvent extends BagEvent implements Cancellable {
	
	private boolean isOwner;
	private boolean hasPermission;
	
	/**
	 * Construct a BagOpenEvent.
	 * 
	 * @param eventPlayer The player associated to this event
	 * @param eventBag The bag associated to this event
	 * @param owner If the player is the owner of the bag
	 * @param permission If the player has permission to edit the bag
	 */
	public BagOpenEvent(Player eventPlayer, Bag eventBag, boolean owner, boolean permission) {
		super(eventPlayer, eventBag);		
		isOwner = owner;
		hasPermission = permission;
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
     * Starts false. It shadows BagEvent's field, and only these overrides read it.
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
