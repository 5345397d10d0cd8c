// Stand-in for the Bukkit 1.14.4 API: a stack of items with optional meta.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;
import org.bukkit.configuration.serialization.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.meta.*;
import stub.server.*;

public class ItemStack implements Cloneable, ConfigurationSerializable {
	private Material type;
	private int amount;
	private StubItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) {
		this.type = Objects.requireNonNull(type, "Material cannot be null");
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		setItemMeta(stack.meta);
	}

	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public int getMaxStackSize() { return type.getMaxStackSize(); }
	public boolean hasItemMeta() { return meta != null; }
	public Map<Enchantment, Integer> getEnchantments() { return meta == null ? new HashMap<>() : meta.getEnchants(); }

	/** A copy of this stack's meta (null for AIR). */
	public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta == null ? new StubItemMeta() : meta.clone(); }

	/**
	 * Always returns true, where Bukkit returns false for meta that does not apply to the
	 * material, such as any meta on AIR.
	 */
	public boolean setItemMeta(ItemMeta m) {
		meta = m == null || ((StubItemMeta) m).isEmpty() ? null : ((StubItemMeta) m).clone();
		return true;
	}

	/** Same type and meta; the amount is not compared. */
	public boolean isSimilar(ItemStack other) { return other != null && type == other.type && Objects.equals(meta, other.meta); }

	@Override
	public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o); }

	@Override
	public int hashCode() { return Objects.hash(type, amount, meta); }

	@Override
	public ItemStack clone() { return new ItemStack(this); }

	/** The console format: TYPE xAMOUNT "name" lore=[..] enchants={..} flags=[..] */
	@Override
	public String toString() { return type.name() + " x" + amount + (meta == null ? "" : meta); }

	/**
	 * The amount is always written and meta goes in as a plain map; Bukkit omits an amount of 1,
	 * adds a data version and stores the ItemMeta object itself.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type.name());
		map.put("amount", amount);
		if (meta == null) return map;
		Map<String, Object> m = new LinkedHashMap<>(), e = new LinkedHashMap<>();
		List<String> flags = new ArrayList<>();
		if (meta.hasDisplayName()) m.put("name", meta.getDisplayName());
		if (meta.hasLore()) m.put("lore", meta.getLore());
		meta.getEnchants().forEach((k, v) -> e.put(k.getName(), v));
		if (!e.isEmpty()) m.put("enchants", e);
		meta.getItemFlags().forEach(f -> flags.add(f.name()));
		if (!flags.isEmpty()) m.put("flags", flags);
		map.put("meta", m);
		return map;
	}

	public static ItemStack deserialize(Map<String, Object> args) {
		Material type = Material.getMaterial(String.valueOf(args.get("type")));
		if (type == null) throw new IllegalArgumentException("Unknown material " + args.get("type"));
		ItemStack stack = new ItemStack(type, args.get("amount") instanceof Number ? ((Number) args.get("amount")).intValue() : 1);
		Map<?, ?> m = args.get("meta") instanceof Map ? (Map<?, ?>) args.get("meta") : Map.of();
		ItemMeta meta = stack.getItemMeta();
		if (m.get("name") != null) meta.setDisplayName(String.valueOf(m.get("name")));
		List<String> lore = new ArrayList<>();
		if (m.get("lore") instanceof List) for (Object o : (List<?>) m.get("lore")) lore.add(String.valueOf(o));
		meta.setLore(lore);
		if (m.get("enchants") instanceof Map) ((Map<?, ?>) m.get("enchants")).forEach((k, v) -> {
			Enchantment ench = Enchantment.getByName(String.valueOf(k));
			if (ench != null && v instanceof Number) meta.addEnchant(ench, ((Number) v).intValue(), true);
		});
		if (m.get("flags") instanceof List) for (Object o : (List<?>) m.get("flags")) meta.addItemFlags(ItemFlag.valueOf(String.valueOf(o)));
		stack.setItemMeta(meta);
		return stack;
	}
}
