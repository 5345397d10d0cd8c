/*
 * Stops the bag opener from ever being dropped; every such drop is cancelled. Players flagged in
 * the shared list by InventoryInteractListener have their drop cancelled silently, and the flag is
 * used up. Everyone else is told they cannot drop the item.
 */
package me.obtarex.playerbags.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.obtarex.playerbags.Lang;
import me.obtarex.playerbags.util.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemListener implements Listener {
	
	private String prefix = Lang.PREFIX.toString();
	
	/**
	 * This static list is shared within the package and replaced whenever a listener is
	 * constructed. remove(UUID) takes out one occurrence.
	 */
	static List<UUID> players;
	
	public PlayerDropItemListener(){
		players = new ArrayList<>();
	}
	
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e){
		Player p = e.getPlayer();
		ItemStack item = e.getItemDrop().getItemStack();
		
		if (Util.isBagOpener(item)){
			if (players.contains(p.getUniqueId())){
				
				e.setCancelled(true);
				players.remove(p.getUniqueId());
				return;
				
			} else {
				
				e.setCancelled(true);
				p.sendMessage(prefix + Lang.BAGS_OPENER_DROP.toString());
				
			}
		}
	}

}
