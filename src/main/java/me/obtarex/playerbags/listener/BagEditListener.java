/*
 * Vetoes any bag edit the player lacks permission for, and tells them why.
 */
package me.obtarex.playerbags.listener;

import me.obtarex.playerbags.event.AsyncBagEditEvent;
import me.obtarex.playerbags.util.Lang;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class BagEditListener implements Listener {
	
	private final String prefix = Lang.PREFIX.toString();
	
	/**
	 * At LOWEST it runs before other listeners of this event, so they see the permission veto
	 * already set.
	 */
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onBagEdit(AsyncBagEditEvent e) {
		Player p = e.getPlayer();
		// The caller computed hasPermission against the own-bag or foreign-bag permission, so only
		// the message differs here.
		if (e.isOwner()) {
			if (!e.hasPermission()) {
				e.setCancelled(true);
				p.sendMessage(prefix + Lang.BAG_NOPERM.toString());
			}
		} else { // editing foreign bag
			if (!e.hasPermission()) {
				e.setCancelled(true);
				p.sendMessage(prefix + Lang.BAGS_EDIT_OTHER_NOPERM.toString());
			}
		}
	}

}
