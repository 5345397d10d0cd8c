/*
 * Static helpers built around the shared BagsHandler.bags map: they open, find and resize players'
 * bags, tie an open Inventory back to its bag or owner, and build and recognise the configured
 * bag-opener item. Lookups by name read each owner field in the bags folder, rebuild a UUID from
 * the file name, and then look that UUID up in the map. Lookups by UUID or Inventory only walk the
 * map. The constructor fills the static plugin reference and the opener item, so an instance must
 * be created before the static methods that use either.
 */
package me.obtarex.playerbags.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagSize;
import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.util.config.ConfigHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Util {
	/**
	 * Set only in the constructor; the methods that read the data folder, server or logger depend
	 * on it.
	 */
	private static PlayerBags m;
	
	/**
	 * Built only when itemOpenBag is enabled; otherwise it stays null and bagOpener returns null.
	 */
	private static ItemStack opener;
	
	public Util() {	
		m = PlayerBags.INSTANCE;
		if (ConfigHandler.itemOpenBag().get()) {
			// Material.valueOf needs the exact enum name from the config and throws
			// IllegalArgumentException for an unknown one.
			ItemStack item = new ItemStack(Material.valueOf(ConfigHandler.openerItem().get()));
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', ConfigHandler.openerName().get()));
			// The lore is one line, the translated openerLore text, which isBagOpener later looks
			// for verbatim.
			meta.setLore(new ArrayList<String>(Arrays.asList(ChatColor.translateAlternateColorCodes('&', ConfigHandler.openerLore().get()))));
			if (ConfigHandler.openerGlow().get()) {
				// The enchantment only makes the item glow, and HIDE_ENCHANTS hides its tooltip
				// line; the true flag lets level 10 pass the normal maximum.
				meta.addEnchant(Enchantment.DURABILITY, 10, true);
				meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			}
			item.setItemMeta(meta);
			opener = item;
		}
	}
	
	/**
	 * Every file in the bags folder is read, and the UUID of the last one whose owner equals s is
	 * kept, so null means no match or no folder.
	 */
	public static UUID getUniqueIDFromString(String s) {
		UUID id = null;
		
        File pbags = new File(m.getDataFolder(), "bags");
        File[] pfiles = pbags.listFiles();
        if (pfiles != null) {
	        for (File pf : pfiles) {
	        	FileConfiguration conf = YamlConfiguration.loadConfiguration(pf);
	        	if (conf.getString("owner").equals(s)) {
	        		// For example, "123e4567-e89b-12d3-a456-426614174000.yml" becomes 32 hex
	        		// characters here, and the next regex puts dashes back in 8-4-4-4-12 groups.
	        		String sa = pf.getName().replaceAll("-", "").replaceAll(".yml", "");
	        		String sb = sa.replaceAll("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
	        		id = UUID.fromString(sb);
	        	}
	        }
        }
		
		return id;
	}
	
	/**
	 * A missing bag, or a key mapped to null, gets a new TINY bag first, so the inventory opened
	 * always exists.
	 */
	public static void openBag(Player p) {
		if (!BagsHandler.bags.containsKey(p.getUniqueId()) || BagsHandler.bags.get(p.getUniqueId()) == null)
			BagsHandler.bags.put(p.getUniqueId(), new Bag(p, BagSize.TINY));
		p.openInventory(BagsHandler.bags.get(p.getUniqueId()).getInventory());
	}
	
	/**
	 * This uses the same owner scan as getUniqueIDFromString, with the last matching file deciding
	 * which loaded bag is opened.
	 */
	public static boolean openTargetBag(Player p, String name) {
		Bag bag = null;
		UUID id = null;
		
        File pbags = new File(m.getDataFolder(), "bags");
        File[] pfiles = pbags.listFiles();
        if (pfiles != null) {
	        for (File pf : pfiles) {
	        	FileConfiguration conf = YamlConfiguration.loadConfiguration(pf);
	        	if (conf.getString("owner").equals(name)) {
	        		String sa = pf.getName().replaceAll("-", "").replaceAll(".yml", "");
	        		String sb = sa.replaceAll("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
	        		id = UUID.fromString(sb);
	        		// Only bags already loaded in BagsHandler.bags are found. A saved file whose bag is not
	        		// loaded still returns false.
	        		bag = BagsHandler.bags.get(id);
	        	}
	        }
        }
		
		if (bag == null)
			return false;
		
		p.openInventory(bag.getInventory());
		return true;
	}
	
	public static boolean openTargetBag(Player p, OfflinePlayer op) {	
		if (!BagsHandler.bags.containsKey(op.getUniqueId()))
			return false;
		
		Bag bag = BagsHandler.bags.get(op.getUniqueId());
		p.openInventory(bag.getInventory());
		return true;
	}
	
	/**
	 * Only bags already in the map can be opened; false tells the caller nothing was shown.
	 */
	public static boolean openTargetBag(Player p, UUID id) {
		if (!BagsHandler.bags.containsKey(id))
			return false;
		
		Bag bag = BagsHandler.bags.get(id);
		p.openInventory(bag.getInventory());
		return true;
	}
	
	/**
	 * Returns the loaded bag of the last file whose owner is player, or null.
	 */
	public static Bag getTargetBag(String player) {
		Bag bag = null;
		UUID id = null;
		
        File pbags = new File(m.getDataFolder(), "bags");
        File[] pfiles = pbags.listFiles();
        if (pfiles != null) {
	        for (File pf : pfiles) {
	        	FileConfiguration conf = YamlConfiguration.loadConfiguration(pf);
	        	if (conf.getString("owner").equals(player)) {
	        		String sa = pf.getName().replaceAll("-", "").replaceAll(".yml", "");
	        		String sb = sa.replaceAll("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
	        		id = UUID.fromString(sb);
	        		bag = BagsHandler.bags.get(id);
	        	}
	        }
        }
        
        return bag;
	}
	
	/**
	 * Returns the bag instance associated with the given player. Creates one if it doesn't exist.
	 * @param p The player to get the bag from.
	 */
	public static Bag getBag(Player p) {
		if (!BagsHandler.bags.containsKey(p.getUniqueId()))
			BagsHandler.bags.put(p.getUniqueId(), new Bag(p, BagSize.TINY));
		return BagsHandler.bags.get(p.getUniqueId());
	}
	
	/**
	 * Returns true if the specified player has a bag assigned. Returns false if not.
	 * @param p The player to check for.
	 */
	public static boolean hasBag(Player p) {
		if ((BagsHandler.bags.containsKey(p.getUniqueId())) && (BagsHandler.bags.get(p.getUniqueId()) != null))
			return true;
		return false;
	}
	
	/**
	 * Non-null items fill the first free slots in order, so gaps close up; for example, [A, null,
	 * B] ends up in slots 0 and 1. If the new size runs out of room, firstEmpty gives -1, setItem
	 * throws, and the inventory is returned with only the items copied so far.
	 */
	public static Inventory convertSize(Bag bag, BagSize newSize) {
		Inventory newBag = m.getServer().createInventory(null, newSize.toInt(), ChatColor.translateAlternateColorCodes('&', ConfigHandler.bagsHeader().get().replaceAll("%player%", vowel(bag.getPlayer().getName()))));
		
		for (ItemStack item : bag.getContents()) {
			if (item != null) {
				try {
					newBag.setItem(newBag.firstEmpty(), item);
				}
				catch (Exception e) {
					m.getLogger().info("Error occured while converting bag from size '" + bag.getSize().toString() + "' to '" + newSize.toString() + "'.");
					m.getLogger().info(e.getClass().getSimpleName() + ": " + e.getMessage());
					m.getLogger().info("Please report this error to plugin developer. Full error log:");
					e.printStackTrace();
					return newBag;
				}
			}
		}
		
		return newBag;
	}
	
	/**
	 * The == test needs the exact Inventory object a bag holds, not one that merely looks the
	 * same.
	 */
	public static boolean isPlayerBag(Inventory inv) {
		for (UUID id : BagsHandler.bags.keySet()) {
			Bag bag = BagsHandler.bags.get(id);
			if (inv == bag.getInventory())
				return true;
		}
		return false;
	}
	
	/**
	 * The bag is matched by title, not by object: colours are stripped, " Bag" is removed, then
	 * the possessive ending is dropped. For example, "Anna's Bag" gives "Anna" and "Bobs Bag"
	 * gives "Bob". The first entry whose owner name matches is returned.
	 */
	public static Bag getAssociatedBag(Inventory inv) {
		for (Map.Entry<UUID, Bag> entry : BagsHandler.bags.entrySet()) {
			Bag bag = entry.getValue();
			OfflinePlayer p = Bukkit.getOfflinePlayer(entry.getKey());
			
			String invTitle = ChatColor.stripColor(inv.getTitle());
			invTitle = invTitle.replaceAll(" Bag", "");
			String pName = "";
			
			if (invTitle.endsWith("'s")) {
				pName = invTitle.substring(0, invTitle.length() - 2);
			}
			else if (invTitle.endsWith("s")) {
				pName = invTitle.substring(0, invTitle.length() - 1);
			}
			else {
				pName = invTitle;
			}
			
			if (pName.equals(p.getName())) {
				return bag;
			}
		}
		return null;
	}
	
	public static OfflinePlayer getAssociatedPlayer(Inventory inv) {
		for (UUID id : BagsHandler.bags.keySet()) {
			Bag bag = BagsHandler.bags.get(id);
			if (inv == bag.getInventory())
				return m.getServer().getOfflinePlayer(id);
		}
		return null;
	}
	
	public static ItemStack bagOpener() {
		return opener;
	}
	
	/**
	 * containsAtLeast compares with isSimilar, so the item meta must match the built opener.
	 */
	public static boolean hasBagOpener(Player p) {
		return p.getInventory().containsAtLeast(opener, 1);
	}
	
	/**
	 * The checks run in order: material, then display name with colours stripped, then an exact
	 * lore line. Amount and enchantments are not checked, and any failed step returns false.
	 */
	public static boolean isBagOpener(ItemStack i) {
		if (i.getType() == Material.valueOf(ConfigHandler.openerItem().get())) {
			String displayName = ChatColor.translateAlternateColorCodes('&', ConfigHandler.openerName().get());
			String strippedName = ChatColor.stripColor(displayName);

			if (i.getItemMeta().hasDisplayName()) {
				if (ChatColor.stripColor(i.getItemMeta().getDisplayName()).equals(strippedName)) {
					if (i.getItemMeta().hasLore()) {
						if (i.getItemMeta().getLore().contains(ChatColor.translateAlternateColorCodes('&', ConfigHandler.openerLore().get()))) {
							return true;
						}
						else {
						    return false;
						}
					}
					else {
					    return false;
					}
				}
				else {
					return false;
				}
			}
		}
		else {
			return false;
		}
		
		return false;
	}
	
	/**
	 * Only a lowercase final vowel gets "'s"; for example, "Anna" gives "Anna's" and "Bob" gives
	 * "Bobs".
	 */
	private static String vowel(String s) {
		return s.matches(".*[aeiou]$") ? s + "'s" : s + "s";
	}
}
