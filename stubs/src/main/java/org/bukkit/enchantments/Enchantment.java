// Stand-in for the Bukkit 1.14.4 API: enchantment types.
package org.bukkit.enchantments;

import java.util.*;

public abstract class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();
	public static final Enchantment PROTECTION_ENVIRONMENTAL = make("PROTECTION_ENVIRONMENTAL", 4);
	public static final Enchantment DAMAGE_ALL = make("DAMAGE_ALL", 5);
	public static final Enchantment FIRE_ASPECT = make("FIRE_ASPECT", 2);
	public static final Enchantment DIG_SPEED = make("DIG_SPEED", 5);
	public static final Enchantment SILK_TOUCH = make("SILK_TOUCH", 1);
	public static final Enchantment DURABILITY = make("DURABILITY", 3);
	public static final Enchantment MENDING = make("MENDING", 1);

	private final String name;
	private final int maxLevel;

	protected Enchantment(String name, int maxLevel) {
		this.name = name;
		this.maxLevel = maxLevel;
	}

	private static Enchantment make(String name, int max) {
		Enchantment e = new Enchantment(name, max) {};
		BY_NAME.put(name, e);
		return e;
	}

	public String getName() { return name; }
	/** Same as getName (not in the real API). */
	public String name() { return name; }
	public int getMaxLevel() { return maxLevel; }
	public int getStartLevel() { return 1; }

	/**
	 * Gives only the name, unlike Bukkit, whose toString also shows the key, as in
	 * Enchantment[key, name].
	 */
	@Override
	public String toString() { return name; }

	public static Enchantment getByName(String name) { return BY_NAME.get(name); }
	public static Enchantment[] values() { return BY_NAME.values().toArray(new Enchantment[0]); }
}
