/*
 * On join, gives a player who has no bag a TINY one, fires a CREATE edit event, and stores the bag
 * in BagsHandler.bags. It also creates the player's config file if none exists. The bag is stored
 * whether or not a listener cancels the CREATE event.
 */
package me.obtarex.playerbags.listener;

import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagSize;
import me.obtarex.playerbags.api.event.BagAction;
import me.obtarex.playerbags.api.event.BagEditEvent;
import me.obtarex.playerbags.util.PlayerFiles;
import me.obtarex.playerbags.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		if (!Util.hasBag(p)) {
			Bag bag = new Bag(p, BagSize.TINY);

			BagEditEvent event = new BagEditEvent(p, bag, true, true, BagAction.CREATE);
			Bukkit.getServer().getPluginManager().callEvent(event);

			// put replaces any entry already stored under this UUID.
			BagsHandler.bags.put(e.getPlayer().getUniqueId(), bag);

			
			PlayerFiles pFileSaver = new PlayerFiles(p.getUniqueId());
			// The config is created only when absent; an existing file is left as it is.
			if (!pFileSaver.playerConfigExists())
			{
				pFileSaver.createPlayerConfig();
			}

		}
		
	}
	
}
