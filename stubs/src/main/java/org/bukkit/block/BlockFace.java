// Stand-in for the Bukkit 1.14.4 API: the face of a block.
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST, UP, DOWN, SELF
}
