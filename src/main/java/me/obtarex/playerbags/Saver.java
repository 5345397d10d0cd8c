package me.obtarex.playerbags;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.util.PlayerFiles;

/**
 * Set once, when Saver is first used, so PlayerBags.INSTANCE must already hold the plugin by
 * then.
 */
public class Saver {
	private static PlayerBags main = PlayerBags.INSTANCE;
	
	
	/**
	 * Saves all bags to individual files.
	 * 
	 */
	public static void save(Map<UUID, Bag> bags) {	
		// Writes one file per entry. An empty map writes nothing.
		for (Map.Entry<UUID, Bag> set: bags.entrySet()) {
			UUID id = set.getKey();
			Bag bag = set.getValue();
			
			PlayerFiles pFileSaver = new PlayerFiles(id);
			pFileSaver.saveBag(bag);
		}
	}
	
	
	/**
	 * Loads a map of all bags loaded from individual files in the bags folder.
	 * 
	 * @return Map<UUID, Bag> bags
	 */
	public static Map<UUID, Bag> load() {
		Map<UUID, Bag> bags = new HashMap<UUID, Bag>();
		
		/* Get bags folder */
		File pbags = new File(main.getDataFolder(), "bags");

		// listFiles gives null when the bags folder does not exist. That case returns an empty
		// map.
		File[] pfiles = pbags.listFiles();
		if (pfiles != null) {
			/* Iterate through files and construct bag objects */
			for (File pf: pfiles) {
				/* Acquire the player uuid */
				String fileName = pf.getName().replaceAll("-", "").replaceAll(".yml", "");
				// A file or folder whose name is no player id, such as a backup, holds no bag
				if (!fileName.matches("[0-9a-fA-F]{32}")) continue;
				String uuidString = fileName.replaceAll("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
				UUID id = UUID.fromString(uuidString);
				
				PlayerFiles pFileSaver = new PlayerFiles(id);
				Bag bag = pFileSaver.loadBag();
				
				bags.put(id, bag);
			}
			
			return bags;
		}
		else {
			/* Return empty map if no bags were found */
			return bags;
		}
	}
}
