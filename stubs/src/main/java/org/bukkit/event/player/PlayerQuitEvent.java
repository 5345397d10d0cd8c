// Stand-in for the Bukkit 1.14.4 API: a player left.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerQuitEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private String quitMessage;

	public PlayerQuitEvent(Player who, String quitMessage) { super(who); this.quitMessage = quitMessage; }

	public String getQuitMessage() { return quitMessage; }
	public void setQuitMessage(String m) { quitMessage = m; }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
