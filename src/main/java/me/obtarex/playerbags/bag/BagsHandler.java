package me.obtarex.playerbags.bag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.util.config.Config;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Class for caching a collection of all player bags and accessing and editting individual bags.
 */

public class BagsHandler {

	/**
	 * A cache of all bags by their player's Unique-ID.
	 */
	public static Map<UUID, Bag> bags;
	
	/**
	 * The ItemStack used as a 'opener' for the bags, as set in the config, falling back to a Painting.
	 */
	public static final ItemStack opener = opener();
	
	/**
	 * Create an ItemStack 'opener' for the bags.
	 * 
	 * @return The ItemStack 'opener'.
	 */
	private static ItemStack opener() {
		// Runs once when the class is first loaded. Config changes made later do not affect this
		// item.
		ItemStack item = null;
		
		// Validate first, to avoid fatal errors.
		if (Material.getMaterial(Config.openerItem.get()) != null) { item = new ItemStack(Material.getMaterial(Config.openerItem.get()), 1); }
		else { item = new ItemStack(Material.PAINTING, 1); }
		
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(Config.openerName.color());
		meta.setLore(new ArrayList<String>(Arrays.asList(Config.openerLore.color())));
		
		// The 'true' flag allows level 10 past the normal cap. The enchant only adds the glint and
		// is hidden from the tooltip.
		if (Config.openerGlow.get()) { meta.addEnchant(Enchantment.DURABILITY, 10, true); meta.addItemFlags(ItemFlag.HIDE_ENCHANTS); }
		
		item.setItemMeta(meta);
		
		return item;
	}
	
	/**
	 * Return the 'opener' ItemStack instance of the plugin.
	 * 
	 * @return The plugin's 'opener' ItemStack instance.
	 */
	public static final ItemStack getOpenerItem() {
		return opener;
	}
	
	/**
	 * Check if a player has a bag opener in their inventory.
	 * 
	 * @param player - {@link Player} instance to check their inventory for an opener.
	 * @return <b>True</b> if the player has an opener, <b>false</b> if the player doesn't have an opener.
	 */
	public static final boolean hasBagOpener(Player player) {
		// Matches stacks similar to the opener whatever their amount, so a stack of two openers
		// counts too. isBagOpener is looser.
		return player.getInventory().containsAtLeast(opener, 1);
	}
	
	/**
	 * Check if an item is an opener instance.
	 * 
	 * @param item - {@link ItemStack} instance to check if it is an opener instance.
	 * @return <b>True</b> if the ItemStack is an opener instance, <b>false</b> if not.
	 */
	public static final boolean isBagOpener(ItemStack item) {
		// The item type must match, and the name is compared with colours stripped. Lore must
		// still contain the coloured configured line, and the amount is ignored.
		if (item.getType() == opener.getType() && item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().hasLore()
				&& ChatColor.stripColor(item.getItemMeta().getDisplayName()).equals(ChatColor.stripColor(Config.openerName.color()))
				&& item.getItemMeta().getLore().contains(Config.openerLore.color())) { return true; }
		else { return false; }
	}
	
	/**
	 * Open a player's bag in their inventory.
	 * If the player does not have their bag yet, this method will create a bag for the player and open it.
	 * NOTE: This method can also be used to set AND reset the current opened inventory for the player.
	 * 
	 * @param 	player - The {@link Player} instance to open the bag in the inventory for.
	 */
	public static final void openBag(Player player) {
		if (!hasBag(player)) { createBag(player); }
		getBag(player).open(player);
	}
	
	/**
	 * Open a player's bag in another player's inventory. This <b>does not</b> make the inventory open for everybody.
	 * <p>
	 * If the target player does not have their bag yet, this method will create a bag for the target player and open it.
	 * <p>
	 * NOTE: This method can also be used to set AND reset the current opened inventory for the player.
	 * 
	 * @param 	player 	- The {@link Player} instance to open the bag in the inventory for.
	 * @param	target	- The target player instance to open the bag for.
	 */
	public static final void openTargetBag(Player player, OfflinePlayer target) {
		if (!hasBag(target)) { createBag(target); }
		getBag(target).open(player);
	}
	
	/**
	 * Get the bag associated to an OfflinePlayer. Creates a new bag for the player if they don't have one yet.
	 * 
	 * @param 	player 	- The {@link OfflinePlayer} instance to get the associated bag of.
	 * @return		 	- The Bag connected to the player or, if the player does not have a bag yet, a newly gerenated Bag instance.
	 */
	public static final Bag getBag(OfflinePlayer player) {
		// bags must already be set by onEnable. A missing bag is created as TINY before the
		// lookup.
		if (!hasBag(player)) { createBag(player); }
		return bags.get(player.getUniqueId());
	}
	
	/**
	 * Check if an OfflinePlayer has a bag.
	 * 
	 * @param 	player - The {@link OfflinePlayer} instance to check.
	 * @return			- True if the player has a bag, False if the player does not.
	 */
	public static final boolean hasBag(OfflinePlayer player) {
		// A key mapped to null counts as having no bag, so createBag will replace it.
		if (bags.containsKey(player.getUniqueId()) && bags.get(player.getUniqueId()) != null) return true;
		else return false;
	}
	
	/**
	 * Create a new bag for the given player, if they don't have one already, using the tiny bag size.
	 * 
	 * @param player - The {@link OfflinePlayer} instance to create a new bag for.
	 */
	public static final void createBag(OfflinePlayer player) {
		// An existing bag is never replaced. A new one always starts as TINY.
		if (!hasBag(player)) { bags.put(player.getUniqueId(), new Bag(player, BagSize.TINY)); }
	}
	
	/**
	 * Create a new bag for the given player, if they don't have one already, using the predefined size as given in the parameter.
	 * 
	 * @param 	player 	- The {@link OfflinePlayer} instance to create a new bag for.
	 * @param 	size	- The {@link BagSize} of the initial inventory size.
	 */
	public static final void createBag(OfflinePlayer player, BagSize size) {
		if (!hasBag(player)) { bags.put(player.getUniqueId(), new Bag(player, size)); }
	}
	
	/**
	 * Clear a player's bag. This method will not create a new bag for the player if they don't have one yet.
	 * 
	 * @param 	player 			- The {@link OfflinePlayer} instance to clear the bag for.
	 */
	public static final void clearBag(OfflinePlayer player) {
		if (!hasBag(player)) return;
		// getBag cannot create a bag here, because the check above already returned.
		getBag(player).clear();
	}
	
	/**
	 * Get the PlayerBag associated to a bag inventory.
	 * 
	 * @param 	inv 	- The inventory instance to get the associated PlayerBag for.
	 * @return 			- The PlayerBag connected to the inventory if the inventory is a bag inventory, null if the inventory is not.
	 */
	public static final Bag getAssociatedBag(Inventory inv) {
		// The holder check skips the scan for non-bag inventories. Matching is by object identity,
		// so an inventory replaced by convertToSize is not found.
		if (inv.getHolder() instanceof BagHolder) {
			for (Bag bag : bags.values()) {
				if (inv == bag.getInventory()) return bag;
			}
			return null;
		} else {
			return null;
		}
	}
	
	/**
	 * Get the OfflinePlayer associated to a bag inventory.
	 * 
	 * @param inv - The inventory instance to get the associated OfflinePlayer for.
	 * @return - The OfflinePlayer connected to the inventory if the inventory is a bag inventory,
	 * null if the inventory is not.
	 */
	public static final OfflinePlayer getAssociatedPlayer(Inventory inv) {
		if (inv.getHolder() instanceof BagHolder) {
			for (Bag bag : bags.values()) {
				if (inv == bag.getInventory()) return bag.getPlayer();
			}
			return null;
		} else {
			return null;
		}
	}
	
	/**
	 * Save all bags to file.
	 */
	public static final void saveBags() {
		// Goes through BagSaver.save, which does not catch per-bag failures the way onDisable
		// does.
		PlayerBags.INSTANCE.getSaver().save(bags);
	}
}
