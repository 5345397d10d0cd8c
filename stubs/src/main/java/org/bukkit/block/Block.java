// Stand-in for the Bukkit 1.14.4 API: a block in the world.
package org.bukkit.block;

import org.bukkit.*;

public interface Block {
	Material getType();
	BlockState getState();
}
