package me.obtarex.playerbags.event;

import me.obtarex.playerbags.bag.Bag;

import org.bukkit.entity.Player;

/**
 * Fired when a bag inventory is closed. It declares no handler list of its own, so it is called
 * on BagEvent's list and reaches BagEvent listeners.
 */
public class BagCloseEvent extends BagEvent {
	
	public BagCloseEvent(Player player, Bag bag) {
		super(false, player, bag);
	}

}
