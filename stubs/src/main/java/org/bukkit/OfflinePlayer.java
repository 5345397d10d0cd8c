// Stand-in for the Bukkit 1.14.4 API: a player who may or may not be online.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
	boolean isOnline();
	Player getPlayer();
	boolean hasPlayedBefore();
	boolean isOp();
	void setOp(boolean value);
}
