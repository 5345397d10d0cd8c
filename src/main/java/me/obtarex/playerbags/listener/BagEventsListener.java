package me.obtarex.playerbags.listener;

import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagHolder;
import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.event.AsyncBagEditEvent;
import me.obtarex.playerbags.event.BagAction;
import me.obtarex.playerbags.event.BagCloseEvent;
import me.obtarex.playerbags.event.BagEvent;
import me.obtarex.playerbags.event.BagOpenEvent;
import me.obtarex.playerbags.util.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/** This class handles the listeners that are responsible for initializing and
 *  managing the PlayerBags events. These listeners instantiate the bag event
 *  objects and process the results.
 */
public class BagEventsListener implements Listener {
	
	/** Logs the bag events called on BagEvent's own handler list, such as BagCloseEvent; BagOpenEvent and
	 *  AsyncBagEditEvent keep lists of their own and do not reach it. @see BagEvent */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
	public void onBagEvent(BagEvent e) {
		// HIGHEST with ignoreCancelled=false, so vetoed events are logged too, after most
		// listeners have run.
		Logger.info("'" + e.getClass().getSimpleName() + "' event called by player '" + e.getPlayer().getName() +
				"' on bag of player '" + e.getBag().getPlayer().getName() + "'.");
	}
	
	/** Handles any inventory open events and checks if they are bags and sets
	 *  the related values.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onBagOpen(InventoryOpenEvent e) {
		// Non-player viewers are skipped. An inventory only counts as a bag when its holder is a
		// BagHolder.
		if (!(e.getPlayer() instanceof Player)) { return; }
		if (!(e.getInventory().getHolder() instanceof BagHolder)) { return; }
		
		Player p = (Player) e.getPlayer();
		Bag bag = BagsHandler.getAssociatedBag(e.getInventory());
		// Ownership is a UUID match. A non-owner is checked against bag_other instead of bag.
		boolean isOwner = p.getUniqueId().equals(bag.getOwner());
		boolean hasPermission = false;
		
		if (isOwner) {
			hasPermission = p.hasPermission(Permissions.bag);
		} else {
			hasPermission = p.hasPermission(Permissions.bag_other);
		}
		
		/** Creating and calling the BagOpenEvent */
		BagOpenEvent event = new BagOpenEvent(p, bag, isOwner, hasPermission);
		Bukkit.getServer().getPluginManager().callEvent(event);
		// This handler skips opens that are already cancelled, so copying false changes nothing.
		// Only a cancel from a BagOpenEvent listener stops the open.
		e.setCancelled(event.isCancelled());
	}
	
	/** Registers any inventory close events and calls a new BagCloseEvent. */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onBagClose(InventoryCloseEvent e) {
		// InventoryCloseEvent cannot be cancelled, so the BagCloseEvent result is never read.
		if (!(e.getInventory().getHolder() instanceof BagHolder)) return;
		
		/** Creating and calling the BagCloseEvent */
		BagCloseEvent event = new BagCloseEvent((Player)e.getPlayer(), BagsHandler.getAssociatedBag(e.getInventory()));
		Bukkit.getServer().getPluginManager().callEvent(event);
	}
	
	/** Clicks are called on InventoryClickEvent's own handler list, so they are passed on here. */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onBagClick(InventoryClickEvent e) { onBagEdit(e); }
	
	/** Drags are called on InventoryDragEvent's own handler list, so they are passed on here. */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onBagDrag(InventoryDragEvent e) { onBagEdit(e); }
	
	/** Registers any clicks or drags in bag inventories and instantiates the related
	 *  AsyncBagEditEvent. Then, the event is called and the results are handled.
	 */
	public void onBagEdit(InventoryInteractEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) return;
		if (!(e.getInventory().getHolder() instanceof BagHolder)) return;
		
		Player p = (Player) e.getWhoClicked();
		Bag bag = BagsHandler.getAssociatedBag(e.getInventory());
		boolean isOwner = p.getUniqueId().equals(bag.getOwner());
		boolean hasPermission = false;
		
		if (isOwner) {
			hasPermission = p.hasPermission(Permissions.bag);
		} else {
			// Editing another player's bag needs bag_other_edit, a different node from the
			// bag_other checked on open. A player can therefore view a bag without being allowed
			// to change it.
			hasPermission = p.hasPermission(Permissions.bag_other_edit);
		}
		
		if (e instanceof InventoryClickEvent) {
			InventoryClickEvent ce = (InventoryClickEvent) e;
			ClickType click = ce.getClick();
			// The click type only decides between MOVE_ITEM and SHIFT_MOVE_ITEM.
			BagAction bagAction = BagAction.fromClickType(click);
			/** Creating and calling the AsyncBagEditEvent */
			AsyncBagEditEvent event = new AsyncBagEditEvent(p, bag, isOwner, hasPermission, bagAction);
			Bukkit.getServer().getPluginManager().callEvent(event);
			// The permission computed above reaches BagEditListener, which cancels when it is
			// false. That cancel is copied back and blocks the click.
			e.setCancelled(event.isCancelled());
			
		} else if (e instanceof InventoryDragEvent) {
			/** Creating and calling the AsyncBagEditEvent */
			AsyncBagEditEvent event = new AsyncBagEditEvent(p, bag, isOwner, hasPermission, BagAction.DRAG_ITEMS);
			Bukkit.getServer().getPluginManager().callEvent(event);
			e.setCancelled(event.isCancelled());
		}
	}

}
