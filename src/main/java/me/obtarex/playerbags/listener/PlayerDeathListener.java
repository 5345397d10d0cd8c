/*
 * On death, removes every bag opener item from the drops so it never lands in the world. When the
 * configuration enables clearing bags on death and the player lacks bag_keep, it fires a
 * CLEAR_CONTENTS edit event and empties the bag unless the event is cancelled.
 */
package me.obtarex.playerbags.listener;

import java.util.ListIterator;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.Lang;
import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.api.event.BagAction;
import me.obtarex.playerbags.api.event.BagEditEvent;
import me.obtarex.playerbags.util.Util;
import me.obtarex.playerbags.util.config.ConfigHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathListener implements Listener {
	
	private String prefix = Lang.PREFIX.toString();
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		Player p = e.getEntity();
		
		// Removing through the iterator avoids a ConcurrentModificationException while walking the
		// drop list.
		for (ListIterator<ItemStack> drops = e.getDrops().listIterator(); drops.hasNext();){
			ItemStack item = drops.next();
			if (Util.isBagOpener(item)) drops.remove();
		}
		
		// Both conditions must hold: the config flag is on and bag_keep is missing.
		if (ConfigHandler.clearBagOnDeath().get())
		if (!p.hasPermission(new Permissions().bag_keep)) {
		
			Bag bag = Util.getBag(p);
			BagEditEvent event = new BagEditEvent(p, bag, true, true, BagAction.CLEAR_CONTENTS);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled()){
			
				bag.clear();
				p.sendMessage(prefix + Lang.BAGS_LOST.toString());
			
			}
		}
		
	}

}
