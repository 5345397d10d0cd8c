// Stand-in for the Bukkit 1.14.4 API: a player died (EntityDeathEvent's handler list).
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class PlayerDeathEvent extends EntityDeathEvent {
	private String deathMessage;
	private boolean keepInventory;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
		super(player, drops, droppedExp);
		this.deathMessage = deathMessage;
	}

	@Override
	public Player getEntity() { return (Player) entity; }

	public String getDeathMessage() { return deathMessage; }
	public void setDeathMessage(String m) { deathMessage = m; }
	public boolean getKeepInventory() { return keepInventory; }
	public void setKeepInventory(boolean keep) { keepInventory = keep; }
}
