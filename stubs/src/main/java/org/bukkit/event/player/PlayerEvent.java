// Stand-in for the Bukkit 1.14.4 API: an event about a player.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public abstract class PlayerEvent extends Event {
	protected Player player;

	public PlayerEvent(Player who) { this.player = who; }

	PlayerEvent(Player who, boolean async) { super(async); this.player = who; }

	public final Player getPlayer() { return player; }
}
