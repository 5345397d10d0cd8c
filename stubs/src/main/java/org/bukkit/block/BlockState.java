// Stand-in for the Bukkit 1.14.4 API: a captured state of a block.
package org.bukkit.block;

import org.bukkit.*;

public interface BlockState {
	Material getType();
	Block getBlock();
}
