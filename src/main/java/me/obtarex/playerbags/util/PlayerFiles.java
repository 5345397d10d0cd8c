package me.obtarex.playerbags.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagSize;
import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.util.config.ConfigHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerFiles {

	private PlayerBags m = PlayerBags.INSTANCE;
	
	private UUID u;
	private File pData;
	private FileConfiguration pDataConfig;
	
	public PlayerFiles(UUID uuid) {
		u = uuid; 
		
	    // The file is named after the UUID because Util rebuilds the UUID from this file name. The
	    // path is relative to the server's working directory.
	    pData = new File("plugins/PlayerBags/bags/" + u + ".yml");
	    // A missing file loads as an empty configuration, so a new player's file can be created
	    // and filled afterwards.
	    pDataConfig = YamlConfiguration.loadConfiguration(pData);
	}
		
	/**
	 * Creates a player-specific .yml file in which a player's bag will be saved.
	 * This method will also create the defaults for the file.
	 */
	public void createPlayerConfig() {
		try {
	    	pData.createNewFile();
	    } 
	    catch (Exception e) {
	    	m.getLogger().severe("Failed to create player-specific save file for " + m.getServer().getOfflinePlayer(u).getName() + ", caused by the following error:");
	    	m.getLogger().severe(e.getClass().getName() + ": " + e.getMessage());
	    	m.getLogger().severe("If this error keeps occurring, please report this to plugin developer with full console logs of your server. Full error log:");
	    	e.printStackTrace();
	    }
		// Defaults are written even when createNewFile fails. They only land on disk if the later
		// save succeeds.
		createPlayerDefaults();
	}
	
	/**
	 * Checks if the player-specific .yml file exists.
	 */
	public boolean playerConfigExists() {
		return pData.exists();
	}
	
	/**
	 * Writes the default values to the player-specific .yml file if it is empty.
	 */
	public void createPlayerDefaults() {
		// length() is 0 both for a missing file and an empty one, so defaults are written once and
		// never overwrite saved data.
		if (pData.length() <= 0) {
			pDataConfig.set("owner", m.getServer().getOfflinePlayer(u).getName());
			// The default size is stored as the BagSize's toString, as saveBag stores it, so
			// loadBag reads it back with getString.
			pDataConfig.set("size", BagSize.TINY.toString());
			
			pDataConfig.createSection("contents");
			
			savePlayerConfig();
		}
	}
	
	/**
	 * Saves the content of the player-specific bag file to disk.
	 */
	public void savePlayerConfig() {
		try {
			pDataConfig.save(pData);
	    }
	    catch (IOException e) {
	    	m.getLogger().severe("Failed to save data to player-specific save file for " + m.getServer().getOfflinePlayer(u).getName() + ", caused by the following error:");
	    	m.getLogger().severe(e.getClass().getName() + ": " + e.getMessage());
	    	m.getLogger().severe("If this error keeps occurring, please report this to plugin developer with full console logs of your server. Full error log:");
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Saves a bag's owner, size and contents to disk.
	 */
	public void saveBag(Bag bag) {
		pDataConfig.set("owner", bag.getPlayer().getName());
		pDataConfig.set("size", bag.getSize().toString());
		
		// Contents are stored as a list, and loadBag reads them back as an ItemStack array.
		pDataConfig.set("contents", bag.getContents());
		
		savePlayerConfig();
	}

	/**
	 * Loads a bag from disk and returns it.
	 */
	public Bag loadBag() {
		BagSize size = BagSize.fromString(pDataConfig.getString("size"));
		
		// The title must keep the owner-name-plus-suffix form, because Util.getAssociatedBag
		// strips that suffix to find the owner.
		Inventory inv = Bukkit.createInventory(null, size.toInt(), ChatColor.translateAlternateColorCodes('&', ConfigHandler.bagsHeader().get().replaceAll("%player%", vowel(pDataConfig.getString("owner")))));
		// The empty section that createPlayerDefaults writes reads as an empty list.
		inv.setContents(pDataConfig.getList("contents", new ArrayList<ItemStack>()).toArray(new ItemStack[0]));
		
		return new Bag(u, inv, size);
	}
	
	/**
	 * Returns the FileConfiguration of the player-specific config.
	 */
	public FileConfiguration getPlayerConfig() {
		return this.pDataConfig;
	}
	
	/**
	 * Returns the File which holds the bag data.
	 */
	public File getPlayerFile() {
		return this.pData;
	}
	
	private String vowel(String s) {
		// Only a lowercase final vowel gets "'s": "Anna" becomes "Anna's", "Notch" becomes
		// "Notchs".
		return s.matches(".*[aeiou]$") ? s + "'s" : s + "s";
	}
}
