package me.obtarex.playerbags.bag;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import me.obtarex.playerbags.util.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * <pre>
 *  Class that represents a player's bag, bound to their Unique-ID.
 *  This class has many of the same methods as a normal Inventory,
 *  but it used exclusively in the case of PlayerBags.
 * </pre>
 */

public class Bag {
	
	/**
	 * The Unique-ID of the player that owns the bag.
	 */
	private UUID owner;
	
	/**
	 * The player's bag represented as an {@link Inventory} with the title from the config,
	 * with '%player%' being replaced with the name of the player associated with the bag.
	 */
	private Inventory bag;
	
	/**
	 * The initial size of the bag.
	 */
	private BagSize size;
	
	/**
	 * Create a new Bag for the given player with the given inventory.
	 * 
	 * @param id 			- The Unique-ID of the player that owns the bag.
	 * @param invent 		- The bag {@link Inventory}.
	 * @param size			- The initial bag {@link BagSize size}.
	 */
	public Bag(UUID id, Inventory invent, BagSize size) {
		// The inventory is used as given. BagsHandler only recognises bags whose inventory holder
		// is a BagHolder.
		this.owner = id;
		this.bag = invent;
		this.size = size;
	}
	
	/**
	 * Create a new Bag for the given player with the given inventory.
	 * 
	 * @param player 		- The {@link OfflinePlayer} that owns the bag.
	 * @param invent 		- The bag {@link Inventory}.
	 * @param size			- The initial bag {@link BagSize size}.
	 */
	public Bag(OfflinePlayer player, Inventory invent, BagSize size) {
		this.owner = player.getUniqueId();
		this.bag = invent;
		this.size = size;
	}
	
	/**
	 * Create a new Bag for the given player with an inventory of the given size.
	 * 
	 * @param id 			- The Unique-ID of the player that owns the bag.
	 * @param size			- The initial bag {@link BagSize size}.
	 */
	public Bag(UUID id, BagSize size) {
		this.owner = id;
		this.size = size;
		// owner must be assigned before this line, because getPlayer() reads it to fill '%player%'
		// in the title.
		this.bag = Bukkit.createInventory(new BagHolder(), size.toInt(), Config.bagHeader.color().replace("%player%", getPlayer().getName()));
	}
	
	/**
	 * Create a new Bag for the given player with an inventory of the given size.
	 * 
	 * @param player 		- The {@link OfflinePlayer} that owns the bag.
	 * @param size			- The initial bag {@link BagSize size}.
	 */
	public Bag(OfflinePlayer player, BagSize size) {
		this.owner = player.getUniqueId();
		this.size = size;
		this.bag = Bukkit.createInventory(new BagHolder(), size.toInt(), Config.bagHeader.color().replace("%player%", getPlayer().getName()));
	}

	/**
	 * Get the bag as an {@link Inventory} instance.
	 * 
	 * @return The bag {@link Inventory}.
	 */
	public Inventory getInventory() {
		return bag;
	}
	
	/**
	 * Open the bag for the given player. NOTE: This method can also be used to set AND reset the current opened inventory for the player.
	 * 
	 * @param player - The {@link Player} to open the bag for.
	 */
	public void open(Player player) {
		// Opens this same Inventory object, so every viewer sees and edits one shared set of
		// items.
		player.openInventory(bag);
	}
	
	/**
	 * Get the OfflinePlayer connected to this bag.
	 * 
	 * @return The OfflinePlayer connected to this bag.
	 */
	public OfflinePlayer getPlayer() { return Bukkit.getServer().getOfflinePlayer(owner); }
	
	/**
	 * Get the Unique-ID of the player who owns the bag.
	 * 
	 * @return The Unique-ID of the player who owns the bag.
	 */
	public UUID getOwner() { return owner; }
	
	/**
	 * Get the ItemStack from the given slot in the player's bag.
	 * 
	 * @param slot - The slot in the bag {@link Inventory} to get the ItemStack from.
	 * @return Return the ItemStack from the given slot in the player's bag.
	 */
	public ItemStack getItem(int slot) {
		// slot must lie within 0 to getInventory().getSize() - 1.
		return bag.getItem(slot);
	}
	
	/**
	 * Set an ItemStack in a slot in the player's bag.
	 * 
	 * @param slot - The slot in the bag {@link Inventory} to set the ItemStack in.
	 * @param item - The ItemStack to set.
	 */
	public void setItem(int slot, ItemStack item) {
		bag.setItem(slot, item);
	}
	
	/**
	 * Add an ItemStack to the bag.
	 * 
	 * @param item - The ItemStack to add to the bag.
	 */
	public void addItem(ItemStack item) {
		bag.addItem(item);
	}
	
	/**
	 * Get all ItemStacks from the bag, including empty slots.
	 * 
	 * @return An array with all ItemStacks the bag contains, may contain nulls.
	 */
	public ItemStack[] getContents() {
		return bag.getContents();
	}
	
	/**
	 * Set the bag inventory contents.
	 * @param items - An array of ItemStack items to put in the bag inventory.
	 */
	public void setContents(ItemStack[] items) {
		bag.setContents(items);
	}
	
	/**
	 * Clear the bag and add the given items to it.
	 * @param items - A collection of ItemStack items to add to the bag inventory.
	 */
	public void setContents(Collection<ItemStack> items) {
		this.clear();
		// Items fill free or matching slots in iteration order, and any that no longer fit are not
		// kept.
		for (ItemStack item : items) { bag.addItem(item); }
	}
	
	/**
	 * Clear the bag and set the given items in their slots.
	 * @param items - A map of slots to ItemStack items to put in the bag inventory.
	 */
	public void setContents(Map<Integer, ItemStack> items) {
		this.clear();
		// Each key must be a valid slot index for the current inventory.
		for (Map.Entry<Integer, ItemStack> entry : items.entrySet()) { bag.setItem(entry.getKey(), entry.getValue()); }
	}
	
	/**
	 * Remove all ItemStacks from the bag.
	 */
	public void clear() {
		bag.clear();
	}
	
	/**
	 * Get the size of this Bag, as created or as last set by convertToSize. This is the size that is saved.
	 * 
	 * @return The size of this Bag.
	 */
	public BagSize getSize() { return size; }
	/**
	 * Convert the current bag {@link Inventory} to a new one with a different size preserving the items.
	 * Items that do not fit in the new inventory are dropped.
	 * 
	 * @param newSize - The size of the new inventory.
	 * @return Always false.
	 */
	public boolean convertToSize(BagSize newSize) {
		// Items are repacked into the first empty slots in order, so positions change. Example: 20
		// stacks in a MEDIUM bag converted to TINY keep only the first 9.
		Inventory newBag = Bukkit.createInventory(new BagHolder(), newSize.toInt(), Config.bagHeader.color().replace("%player%", getPlayer().getName()));
		
		for (ItemStack item : getContents()) {
			if (item != null && item.getType() != Material.AIR) {
				int i = newBag.firstEmpty();
				if (i == -1) break;
				else { newBag.setItem(i, item); }
			}
		}
		
		// The bag now holds a new Inventory object. Viewers of the old one, and identity lookups
		// in BagsHandler, no longer match it. The size field takes the new size, which is saved.
		this.bag = newBag;
		this.size = newSize;
		return false;
	}
	
}
