// Stand-in for the Bukkit 1.14.4 API: kinds of inventory.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27, "Chest"), ENDER_CHEST(27, "Ender Chest"), BARREL(27, "Barrel"), SHULKER_BOX(27, "Shulker Box"), FURNACE(3, "Furnace"),
	/**
	 * PLAYER has 36 slots here, Bukkit's has 41.
	 */
	HOPPER(5, "Hopper"), PLAYER(36, "Player");

	private final int size;
	private final String title;

	InventoryType(int defaultSize, String defaultTitle) { size = defaultSize; title = defaultTitle; }

	public int getDefaultSize() { return size; }
	public String getDefaultTitle() { return title; }

	public enum SlotType { RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL }
}
