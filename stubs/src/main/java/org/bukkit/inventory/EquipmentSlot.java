// Stand-in for the Bukkit 1.14.4 API: the hand that acts.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND,
	OFF_HAND
}
