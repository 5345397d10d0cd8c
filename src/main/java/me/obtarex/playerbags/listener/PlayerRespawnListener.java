/*
 * Gives a respawning player the bag opener if they lack one, which makes up for the death handler
 * removing openers from the drops.
 */
package me.obtarex.playerbags.listener;

import me.obtarex.playerbags.util.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerRespawnListener implements Listener {

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e){
		Player p = e.getPlayer();
		
		if (!Util.hasBagOpener(p)){
			// addItem returns whatever did not fit; that result is ignored here, so a full
			// inventory gets no opener.
			p.getInventory().addItem(Util.bagOpener());
		}
		
	}
	
}
