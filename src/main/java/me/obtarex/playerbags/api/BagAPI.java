package me.obtarex.playerbags.api;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagsHandler;

import org.bukkit.OfflinePlayer;

/**
 * This API is provided solely for plugin developers who want to access a player's bag for personal use.
 */

public class BagAPI {

	/**
	 * Get an OfflinePlayer's bag. Creates a new bag for the player if they don't have one yet.
	 * 
	 * @param target - The {@link OfflinePlayer} that is associated with the bag.
	 * @return The player's {@link Bag} instance or <b>null</b> if the player has not played on this server before.
	 */
	public static Bag getBag(OfflinePlayer target) {
		// Players who never joined get null instead of a new bag. Anyone else gets a bag created
		// on demand.
		if (!target.hasPlayedBefore()) return null;
		else { return BagsHandler.getBag(target); }
	}
	
	/**
	 * Clear a player's bag of all its contents.
	 * 
	 * @param target - The {@link OfflinePlayer} that is associated with the bag.
	 * @return <b>True</b> if the player has played on this server before, <b>false</b> if the player
	 * has not played on this server before.
	 */
	public static boolean clearBag(OfflinePlayer target) {
		// Returns true for any player who has joined before, even when they had no bag and nothing
		// was cleared.
		if (!target.hasPlayedBefore()) return false;
		else { BagsHandler.clearBag(target); return true; }
	}
	
}
