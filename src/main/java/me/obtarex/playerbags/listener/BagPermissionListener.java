/*
 * Gates the opening of chest inventories whose name matches the configured bag header with its
 * color codes stripped. Other inventories are ignored. The handler first looks up the opener's own
 * stored bag in BagsHandler.bags. If the open is of that bag, it fires a BagOpenEvent that carries
 * whether the player holds the bag permission, and it closes the view when access ends up denied.
 * For any other matching chest that Util associates with a player, the viewer needs the bag_other
 * permission unless that chest belongs to them.
 */
package me.obtarex.playerbags.listener;

import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.Lang;
import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.api.event.BagOpenEvent;
import me.obtarex.playerbags.util.Util;
import me.obtarex.playerbags.util.config.ConfigHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class BagPermissionListener implements Listener {

	private PlayerBags main;
	/**
	 * Color codes in the prefix are translated once, when the listener is constructed, so every
	 * message reuses the same string.
	 */
	private String prefix = ChatColor.translateAlternateColorCodes('&', Lang.PREFIX.toString());

	public BagPermissionListener(){
		this.main = PlayerBags.INSTANCE;
	}

	@EventHandler
	public void onInventoryClick(InventoryOpenEvent e){
		// Verify that a player is clicking to open an inventory - CONSOLE and OTHER PLUGINS are not contemplated!
		if (!(e.getPlayer() instanceof Player)){ return; }

		Inventory i = e.getView().getTopInventory();
		if (i.getType() == InventoryType.CHEST){
			
			// The header from the configuration is compared with its color codes stripped, so the
			// inventory name must equal the plain header text exactly.
			if (!i.getName().equals(ChatColor.stripColor(ConfigHandler.bagsHeader().get()))) return;
			
			Player p = (Player) e.getPlayer();
			Bag bag = null;
			// If the lookup throws a NullPointerException, it is swallowed and bag stays null,
			// which sends the open to the ownership check further down.
			try {
				bag = BagsHandler.bags.get(p.getUniqueId());
			} catch (NullPointerException ex){
			}


			// A player without a stored bag has no own bag to match, so only the check below runs
			if (bag != null && bag.getInventory() != null){
				// Reference equality: only the exact Inventory object stored in the bag counts as
				// the player's own bag.
				if (i == bag.getInventory()) {

					if (!p.hasPermission(new Permissions().bag)){
						
						// The last flag is false because the permission is missing. The open is
						// refused only if no listener cancels this event, so cancelling it lets
						// the player in.
						BagOpenEvent event = new BagOpenEvent(p, bag, false, false);
						Bukkit.getServer().getPluginManager().callEvent(event);
						if (!event.isCancelled()){
							
							p.sendMessage(prefix + Lang.BAG_NOPERM.toString());
							e.setCancelled(true);
							e.getView().close();
						}
						
					}  else {

						// Here the permission is present, and the logic is inverted: a cancelled
						// event is what blocks the open.
						BagOpenEvent event = new BagOpenEvent(p, bag, false, true);
						Bukkit.getServer().getPluginManager().callEvent(event);
						if (event.isCancelled()){
							
							e.setCancelled(true);
							e.getView().close();
						}
					}
				}
				
			}

			// This check is skipped when the player has a stored bag whose inventory is null. It
			// runs when there is no stored bag, or when the stored bag has an inventory that is
			// not this one.
			if (bag == null || bag.getInventory() != null) {
				if (bag == null || i != bag.getInventory()){
					// A chest that is no stored bag has no owner, and needs no permission
					OfflinePlayer op = Util.getAssociatedPlayer(i);
					// op.getPlayer() is null while the owner is offline, so the reference
					// comparison fails. Viewing an offline owner's bag therefore always needs
					// bag_other.
					if (op != null && (p != op.getPlayer()) && (!(p.hasPermission(new Permissions().bag_other)))){
						p.sendMessage(prefix + Lang.BAGS_VIEW_OTHER_NOPERM.toString());
						e.setCancelled(true);
						e.getView().close();
						return;
					}
				}
			}

			return;
		}
	}

	/**
	 * Builds a possessive from the last character, which must be a lowercase vowel to get an
	 * apostrophe: "Anna" becomes "Anna's", and "Bob" becomes "Bobs".
	 */
	public String vowel(String s){
		if (s.matches(".*[aeiou]$")){
			return s + "'s";
		} else {
			return s + "s";
		}
	}
	
}
