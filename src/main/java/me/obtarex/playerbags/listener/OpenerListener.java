/*
 * Guards the bag opener item: a main-hand right click with it opens the player's own bag, and
 * dropping it or moving it out of the player's inventory is cancelled. The click and drop handlers
 * share the players list, and every inventory click also starts the cooldown kept by
 * PlayerListener.
 */
package me.obtarex.playerbags.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.util.Lang;
import me.obtarex.playerbags.util.config.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class OpenerListener implements Listener {
	
	private final String prefix = Lang.PREFIX.toString();
	/**
	 * UUIDs whose next opener drop is cancelled without a message; the drop handler removes the
	 * entry it uses.
	 */
	static final List<UUID> players = new ArrayList<UUID>();
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = false)
	public void onInteractOpener(PlayerInteractEvent e) {
		if (!Config.openBagItem.get()) return;
		// The event comes once per hand; only the main hand's opens the bag.
		if (e.getHand() != EquipmentSlot.HAND) return;
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player p = e.getPlayer();
			// Only the own-bag permission is needed; the opened bag is always the clicker's own.
			if (p.hasPermission(Permissions.bag)) {
				if (BagsHandler.isBagOpener(p.getInventory().getItemInMainHand())) {
					// Cancelled so the right click does not also use the item or the clicked
					// block.
					e.setCancelled(true);
					Bag bag = BagsHandler.getBag(p);
					bag.open(p);
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onDropOpener(PlayerDropItemEvent e) {
		if (BagsHandler.isBagOpener(e.getItemDrop().getItemStack())) {
			e.setCancelled(true);
			if (players.contains(e.getPlayer().getUniqueId())) {
				players.remove(e.getPlayer().getUniqueId());
				return;
			}
			e.getPlayer().sendMessage(prefix + Lang.BAGS_OPENER_DROP.toString());
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onInventoryClick(InventoryClickEvent e) {
		// Shift-clicking the opener out of the player's own inventory would send it into the open
		// container, so the click is cancelled and the view closed and resynced.
		if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
			if (BagsHandler.isBagOpener(e.getCurrentItem()) && 
					e.getClickedInventory().getHolder() instanceof Player &&
					(e.getClick() == ClickType.SHIFT_LEFT ||
					e.getClick() == ClickType.SHIFT_RIGHT)) {
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				((Player) e.getWhoClicked()).updateInventory();
				e.getWhoClicked().sendMessage(prefix + Lang.BAGS_OPENER_MOVE.toString());
			}
		}
		
		// A null clicked inventory, a click outside the window, skips this check.
		if (e.getClickedInventory() != null &&
				!(e.getClickedInventory().getHolder() instanceof Player)) {
			if (BagsHandler.isBagOpener(e.getCursor())) {
				players.add(e.getWhoClicked().getUniqueId());
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
				// The close drops the cursor at once; a flag that no drop used up is not kept.
				players.remove(e.getWhoClicked().getUniqueId());
				((Player) e.getWhoClicked()).updateInventory();
				e.getWhoClicked().sendMessage(prefix + Lang.BAGS_OPENER_MOVE.toString());
			}
		}
		
		// Runs for every click that reaches here, including those this handler just cancelled.
		PlayerListener.playerCooldown(e.getWhoClicked().getUniqueId());
	}

}
