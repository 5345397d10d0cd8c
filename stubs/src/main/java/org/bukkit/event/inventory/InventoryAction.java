// Stand-in for the Bukkit 1.14.4 API: what a click does (roughly, in this stand-in).
package org.bukkit.event.inventory;

public enum InventoryAction {
	NOTHING, PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY, UNKNOWN
}
