/*
 * Stores one player's bag in a YAML file named after the player's UUID and converts between that
 * file and a Bag. The constructor loads the file into memory right away. createPlayerData makes
 * the file and fills in owner, size and contents defaults. save(Bag) copies a bag's owner, size
 * and contents into the in-memory configuration and writes it. load rebuilds a Bag with a fresh
 * inventory from the stored values.
 */
package me.obtarex.playerbags.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagHolder;
import me.obtarex.playerbags.bag.BagSize;
import me.obtarex.playerbags.util.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerData {
	
	private UUID id;
	private File file;
	private FileConfiguration filec;
	
	public PlayerData(UUID playerId) {
		this.id = playerId;
		// The path is resolved against the process working directory.
		this.file = new File("plugins/PlayerBags/bags/" + id.toString() + ".yml");
		this.filec = YamlConfiguration.loadConfiguration(file);
	}
	
	public File getPlayerFile() {
		return file;
	}
	
	public FileConfiguration getPlayerData() {
		return filec;
	}
	
	public void createPlayerData() {
		try {
			file.createNewFile();
		} catch (Exception e) {
			Logger.error("Failed to create player data file for player '" + Bukkit.getServer().getOfflinePlayer(id).getName() + "'. Reason: " + e.getClass().getSimpleName() + " (" + e.getMessage() + ")", e);
		}
		
		createDefaults();
	}
	
	public boolean hasPlayerData() {
		return file.exists();
	}
	
	public void createDefaults() {
		// A missing or zero-byte file has length 0, so defaults are written only when the file
		// holds nothing. An existing bag file is left unchanged.
		if (file.length() <= 0) {
			filec.set("owner", Bukkit.getServer().getOfflinePlayer(id).getName());
			filec.set("size", BagSize.TINY.toString());
			filec.createSection("contents");
			
			save();
		}
	}
	
	public void save(Bag bag) {
		filec.set("owner", bag.getPlayer().getName());
		filec.set("size", bag.getSize().toString());
		filec.set("contents", bag.getContents());
		
		save();
	}
	
	public void save() {
		try {
			filec.save(file);
		} catch (IOException e) {
			Logger.error("Failed to save player data to file for player '" + Bukkit.getServer().getOfflinePlayer(id).getName() + "'. Reason: " + e.getClass().getSimpleName() + " (" + e.getMessage() + ")", e);
		}
	}

	public Bag load() {
		// Get inventory contents from the file
		
		BagSize size = BagSize.fromString(filec.getString("size"));
		
		// The "contents" key is read as a list, which is the form save(Bag) writes. The empty
		// section that createDefaults writes reads as an empty list.
		ItemStack[] contents = filec.getList("contents", new ArrayList<Object>()).toArray(new ItemStack[0]);
		
		// If the stored list holds more slots than the saved size allows, the size is replaced.
		// For example, 27 entries under a size whose toInt is 9 lead to BagSize.getNearest(27).
		if (contents.length > size.toInt()) {
			Logger.debug("Contents listed in file exceed defined BagSize. Attempting to get nearest possible BagSize...");
			size = BagSize.getNearest(contents.length);
			Logger.debug("Attempting to continue with BagSize." + size.toString() + "...");
		}
		
		// Create inventory object to fill
		Inventory inv = Bukkit.createInventory(new BagHolder(), size.toInt(), Config.bagHeader.color().replace("%player%", filec.getString("owner")));
		
		// Fill the inventory and return the bag for the player UUID
		try {
			inv.setContents(contents);
		} catch (IllegalArgumentException ex) {
			Logger.debug("Item amount still exceeds BagSize limit. Please report this error to plugin developer. Continuing with empty bag.");
		}
		return new Bag(id, inv, size);
	}
	
}
