/*
 * Handles bags across the player lifecycle: join creates a missing bag and hands out the opener,
 * death strips openers from drops and may clear the bag, and respawn returns the opener. A click
 * cooldown list, filled by playerCooldown and emptied by scheduled tasks, blocks opening container
 * blocks for two seconds.
 */
package me.obtarex.playerbags.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.event.AsyncBagEditEvent;
import me.obtarex.playerbags.event.BagAction;
import me.obtarex.playerbags.util.Lang;
import me.obtarex.playerbags.util.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {
	
	/**
	 * May hold a UUID more than once: each click adds an entry and each task removes one, so with
	 * clicks at tick 0 and tick 30 the player stays blocked until tick 70.
	 */
	private static final List<UUID> cooldown = new ArrayList<UUID>();
	
	/** Give Bag and opener to players that lack them */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onPlayerJoin(PlayerJoinEvent e) {
		if (!BagsHandler.hasBag(e.getPlayer())) {
			BagsHandler.createBag(e.getPlayer());
			
			/** Calling the AsyncBagEditEvent with BagAction.CREATE */
			AsyncBagEditEvent event = new AsyncBagEditEvent(e.getPlayer(), BagsHandler.getBag(e.getPlayer()), true, true, BagAction.CREATE);
			// The bag already exists when this is called, so cancelling it does not undo creation.
			Bukkit.getServer().getPluginManager().callEvent(event);
		}
		// Only given when at least one slot is empty, since firstEmpty returns -1 for a full
		// inventory.
		if (Config.openBagItem.get() && !BagsHandler.hasBagOpener(e.getPlayer()) && e.getPlayer().getInventory().firstEmpty() != -1) {
			e.getPlayer().getInventory().addItem(BagsHandler.opener);
		}
	}
	
	/** Remove opener items from drops and clear contents on death */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onPlayerDeath(PlayerDeathEvent e) {
		// Removing through the iterator avoids a ConcurrentModificationException while scanning
		// the drop list.
		ListIterator<ItemStack> drops = e.getDrops().listIterator();
		while (drops.hasNext()) {
			ItemStack drop = drops.next();
			if (BagsHandler.isBagOpener(drop)) {
				drops.remove();
			}
		}
		
		// Players with the keep permission, or a disabled config option, keep their bag contents.
		if (Config.clearBagOnDeath.get() && !e.getEntity().hasPermission(Permissions.bag_keep)) {
			Bag bag = BagsHandler.getBag(e.getEntity());
			
			/** Calling the AsyncBagEditEvent with BagAction.CLEAR_CONTENTS */
			AsyncBagEditEvent event = new AsyncBagEditEvent(e.getEntity(), bag, true, true, BagAction.CLEAR_CONTENTS);
			// Owner and permission are passed as true, so BagEditListener does not cancel it;
			// another listener still can, and then the bag is left as is.
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				bag.clear();
				e.getEntity().sendMessage(Lang.PREFIX.toString() + Lang.BAGS_LOST.toString());
			}
		}
	}
	
	/** Return opener items on respawn */
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		if (Config.openBagItem.get() && !BagsHandler.hasBagOpener(e.getPlayer()) && e.getPlayer().getInventory().firstEmpty() != -1) {
			e.getPlayer().getInventory().addItem(BagsHandler.opener);
		}
	}
	
	/** Prevents container blocks from opening while the player is on an inventory click cooldown */
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerOpenChest(PlayerInteractEvent e) {
		// Right-click-block guarantees a clicked block; shulker boxes match by name so every
		// colour counts.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && (
			e.getClickedBlock().getType() == Material.CHEST ||
			e.getClickedBlock().getType() == Material.ENDER_CHEST ||
			e.getClickedBlock().getType() == Material.BARREL ||
			e.getClickedBlock().getType() == Material.FURNACE ||
			e.getClickedBlock().getType().name().contains("SHULKER_BOX") ||
			e.getClickedBlock().getType() == Material.SMOKER ||
			e.getClickedBlock().getType() == Material.BLAST_FURNACE ||
			e.getClickedBlock().getType() == Material.GRINDSTONE ||
			e.getClickedBlock().getType() == Material.STONECUTTER)) {
			if (cooldown.contains(e.getPlayer().getUniqueId())) {
				e.setCancelled(true);
			}
		}
	}
	
	/** Puts the player on cooldown for 40 ticks */
	public static void playerCooldown(UUID id) {
		cooldown.add(id);
		// 40 ticks is two seconds at the normal 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(PlayerBags.INSTANCE, new cooldown(id), 40L);
	}
	
	static class cooldown implements Runnable {
		private UUID id;
		public cooldown(UUID playerId) {
			id = playerId;
		}
		@Override
		public void run() {
			PlayerListener.cooldown.remove(id);
		}
	}

}
