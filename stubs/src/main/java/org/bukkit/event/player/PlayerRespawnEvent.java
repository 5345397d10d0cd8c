// Stand-in for the Bukkit 1.14.4 API: a player respawned (no locations in this stand-in).
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerRespawnEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();

	public PlayerRespawnEvent(Player respawnPlayer) { super(respawnPlayer); }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
