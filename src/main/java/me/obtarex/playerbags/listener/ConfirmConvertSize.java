/*
 * Holds a pending bag size change for one player until they answer in chat; the player, bag and
 * size are fixed at construction.
 */
package me.obtarex.playerbags.listener;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagSize;
import me.obtarex.playerbags.event.AsyncBagEditEvent;
import me.obtarex.playerbags.event.BagAction;
import me.obtarex.playerbags.util.Lang;
import me.obtarex.playerbags.util.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * One-shot chat listener for a single player. Their next chat message either confirms the size
 * change or aborts it, and in every path, or when they quit first, the listener unregisters itself.
 */
public class ConfirmConvertSize implements Listener {
	
	private final String prefix = Lang.PREFIX.toString();
	
	private Player player;
	private Bag bag;
	private BagSize size;
	
	public ConfirmConvertSize(Player player, Bag bag, BagSize size) {
		this.player = player;
		this.bag = bag;
		this.size = size;
	}
	
	private final void exit() {
		HandlerList.unregisterAll(this);
	}
	
	/**
	 * At MONITOR with ignoreCancelled, a chat already cancelled by another listener is skipped,
	 * and the listener stays registered.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerConfirm(AsyncPlayerChatEvent e) {
		// Reference comparison: other players' messages pass through untouched.
		if (e.getPlayer() != player) { return; }
		// Any reply from this player is hidden from chat, whether it confirms or not.
		e.setCancelled(true);
		
		// Case-insensitive, so CONFIRM also works; any other text aborts.
		if (e.getMessage().equalsIgnoreCase("confirm")) {
			/** Creating and calling the AsyncBagEditEvent */
			AsyncBagEditEvent event = new AsyncBagEditEvent(player, bag, true, true, BagAction.CONVERT_SIZE);
			// Raised on the chat thread, so the event is asynchronous; owner and permission are
			// passed as true, so BagEditListener does not veto it.
			Bukkit.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				// A veto unregisters without converting or messaging.
				exit();
				return;
			}
			
			bag.convertToSize(size);
			player.sendMessage(prefix + Lang.COMMAND_SIZE_SUCCESS.toString().replace("%target%", bag.getPlayer().getName()).replace("%size%", size.toString()));
			Logger.admin("Player " + player.getName() + " has converted size of " + bag.getPlayer().getName() + "'s bag to '" + size.toString() + "'.");
			exit();
		}
		else {
			player.sendMessage(prefix + Lang.COMMAND_SIZE_CANCEL.toString());
			exit();
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		if (e.getPlayer() == player) { exit(); }
	}

}
