// Stand-in for the Bukkit 1.14.4 API: a player chats.
package org.bukkit.event.player;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Set<Player> recipients;
	private String message, format = "<%1$s> %2$s";
	private boolean cancel;

	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
		super(who, async);
		this.message = message;
		this.recipients = players;
	}

	public String getMessage() { return message; }
	public void setMessage(String m) { message = m; }
	public String getFormat() { return format; }
	public void setFormat(String f) { String.format(f, player.getDisplayName(), message); format = f; }
	public Set<Player> getRecipients() { return recipients; }

	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean c) { cancel = c; }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
