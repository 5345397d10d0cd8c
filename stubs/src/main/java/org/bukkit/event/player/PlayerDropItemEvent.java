// Stand-in for the Bukkit 1.14.4 API: a player drops an item.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Item drop;
	private boolean cancel;

	public PlayerDropItemEvent(Player player, Item drop) { super(player); this.drop = drop; }

	public Item getItemDrop() { return drop; }

	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean c) { cancel = c; }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
