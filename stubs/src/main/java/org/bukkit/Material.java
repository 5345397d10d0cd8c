// Stand-in for the Bukkit 1.14.4 API: a small set of item and block types.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, COBBLESTONE, OAK_PLANKS, OAK_LOG, STICK, APPLE, BOOK, PAPER, DIAMOND, IRON_INGOT, GOLD_INGOT,
	DIAMOND_SWORD, DIAMOND_PICKAXE, PAINTING, TORCH, CRAFTING_TABLE, CHEST, TRAPPED_CHEST, ENDER_CHEST, BARREL,
	FURNACE, SMOKER, BLAST_FURNACE, GRINDSTONE, STONECUTTER, HOPPER, SHULKER_BOX, WHITE_SHULKER_BOX,
	ORANGE_SHULKER_BOX, MAGENTA_SHULKER_BOX, LIGHT_BLUE_SHULKER_BOX, YELLOW_SHULKER_BOX, LIME_SHULKER_BOX, PINK_SHULKER_BOX,
	GRAY_SHULKER_BOX, LIGHT_GRAY_SHULKER_BOX, CYAN_SHULKER_BOX, PURPLE_SHULKER_BOX, BLUE_SHULKER_BOX, BROWN_SHULKER_BOX,
	GREEN_SHULKER_BOX, RED_SHULKER_BOX, BLACK_SHULKER_BOX;

	/**
	 * Every type gives 64 here, where Bukkit gives each material's own limit, such as 1 for a
	 * diamond sword.
	 */
	public int getMaxStackSize() { return 64; }

	public boolean isAir() { return this == AIR; }

	/** Exact constant name, or null. */
	public static Material getMaterial(String name) {
		if (name == null) return null;
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}

	public static Material matchMaterial(String name) {
		if (name == null) return null;
		String n = name.trim().toUpperCase(java.util.Locale.ROOT).replaceAll("\\s+", "_");
		return getMaterial(n.startsWith("MINECRAFT:") ? n.substring(10) : n);
	}
}
