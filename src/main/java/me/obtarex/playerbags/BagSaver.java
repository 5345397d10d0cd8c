package me.obtarex.playerbags;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.util.PlayerData;

/**
 * Saves bags to and loads bags from the plugin's 'bags' data folder.
 */

public class BagSaver {

	public PlayerBags main;
	
	/**
	 * The constructor runs setup() first, so the 'bags' folder exists before load() lists it.
	 */
	public BagSaver(PlayerBags plugin) {
		main = plugin;
		setup();
	}
	
	private void setup() {
		File bagData = new File(main.getDataFolder(), "bags");
		if (!bagData.exists()) bagData.mkdirs();
	}
	
	/**
	 * Each bag is written through its own PlayerData. Exceptions are not caught here, so one
	 * failing save stops the rest of the loop.
	 */
	public void save(Map<UUID, Bag> bags) {

		for (Map.Entry<UUID, Bag> entry : bags.entrySet()) {
			UUID id = entry.getKey();
			Bag bag = entry.getValue();
			
			PlayerData data = new PlayerData(id);
			data.save(bag);
		}
	}
	
	public Map<UUID, Bag> load() {
		// A LinkedHashMap keeps bags in the order the folder listing returned their files.
		Map<UUID, Bag> result = new LinkedHashMap<UUID, Bag>();
		
		File bagData = new File(main.getDataFolder(), "bags");
		File[] dataFiles = bagData.listFiles();
		
		for (File dataFile : dataFiles) {
			// Rebuild the dashed UUID from the file name
			String s = dataFile.getName().replaceAll("-", "").replaceAll(".yml", "");
			// A file or folder whose name is no player id, such as a backup, holds no bag
			if (!s.matches("[0-9a-fA-F]{32}")) continue;
			// Dashes are stripped and then put back in 8-4-4-4-12 groups, so a 32-character name
			// yields the same UUID whether or not it was dashed.
			UUID id = UUID.fromString(s.replaceAll("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
			
			PlayerData data = new PlayerData(id);
			Bag bag = data.load();
			
			result.put(id, bag);
		}
		
		return result;
	}
	
}
