/*
 * Checks permissions when a player opens a chest whose title equals the configured bag header. A
 * player opening their own stored bag needs the bag permission, and a player opening a bag
 * associated with someone else needs the bag_other permission. A denied open is cancelled, its
 * view closed, and a message with the prefix built in the constructor is sent.
 */
package me.obtarex.playerbags.listener;

import me.obtarex.playerbags.util.config.Config;
import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.Lang;
import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.util.Util;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class BagListener implements Listener {
	
	private PlayerBags plugin;
	private String prefix;
	
	public BagListener() {
		this.plugin = PlayerBags.INSTANCE;
		
		this.prefix = ChatColor.translateAlternateColorCodes('&', Lang.PREFIX.toString()); // Load prefix
	}
	
	@EventHandler
	public void onInventoryClick(InventoryOpenEvent event) {
		
		if (!(event.getPlayer() instanceof Player)) return;
		
		Inventory inventoryTop = event.getView().getTopInventory();
		
		if (inventoryTop.getType() == InventoryType.CHEST) {
			
			// The title must equal the header with its colour codes stripped, so every other chest
			// passes through untouched.
			if (!inventoryTop.getName().equals(ChatColor.stripColor(Config.bagHeader.color()))) return;
			Player player = (Player) event.getPlayer();
			
			Inventory bagInventory = null;
			
			// Look up the player's own bag; a NullPointerException leaves it unset
			try { bagInventory = BagsHandler.bags.get(player.getUniqueId()).getInventory(); } catch (NullPointerException e) {}
			
			if (bagInventory != null) {
				
				if (inventoryTop == bagInventory && !player.hasPermission(new Permissions().bag)) {
					
					// Bag (self) & no permission
					player.sendMessage(prefix + Lang.BAG_NOPERM.toString());
					event.setCancelled(true);
					event.getView().close();
					
				}
				
			}
			
			// This is also reached when the player has no stored bag, since then bagInventory is
			// null.
			if (inventoryTop != bagInventory) {
				
				// An offline owner's getPlayer() is null, so it never equals the viewer and the
				// bag_other check applies.
				OfflinePlayer offlineplayer = Util.getAssociatedPlayer(inventoryTop);
				
				// A chest that is no stored bag has no owner, and needs no permission
				if (offlineplayer != null && player != offlineplayer.getPlayer() && !player.hasPermission(new Permissions().bag_other)) {
					
					// Bag (other) & no permission
					player.sendMessage(prefix + Lang.BAGS_VIEW_OTHER_NOPERM.toString());
					event.setCancelled(true);
					event.getView().close();
					
					return;
					
				}
				
			}
			
		}
		
	}
	
	public String vowel(String string) {
		// "Anna" ends in a lowercase vowel and becomes "Anna's", while "Tom" becomes "Toms".
		return (string.matches(".*[aeiou]$")) ? string + "'s" : string + "s";
	}
	
}
