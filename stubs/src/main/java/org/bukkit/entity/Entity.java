// Stand-in for the Bukkit 1.14.4 API: an entity in the world.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.*;

public interface Entity extends CommandSender {
	UUID getUniqueId();
}
