// Stand-in for the Bukkit 1.14.4 server: the one ItemMeta implementation.
package stub.server;

import java.util.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;

public class StubItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public boolean isEmpty() { return displayName == null && lore == null && enchants.isEmpty() && flags.isEmpty(); }
	public boolean hasDisplayName() { return displayName != null; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }
	public boolean hasLore() { return lore != null; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> l) { lore = l == null || l.isEmpty() ? null : new ArrayList<>(l); }
	public boolean hasEnchants() { return !enchants.isEmpty(); }
	public boolean hasEnchant(Enchantment e) { return enchants.containsKey(e); }
	public int getEnchantLevel(Enchantment e) { return enchants.getOrDefault(e, 0); }
	public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }
	public boolean removeEnchant(Enchantment e) { return enchants.remove(e) != null; }
	public void addItemFlags(ItemFlag... f) { flags.addAll(Arrays.asList(f)); }
	public void removeItemFlags(ItemFlag... f) { flags.removeAll(Arrays.asList(f)); }
	public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags); }
	public boolean hasItemFlag(ItemFlag f) { return flags.contains(f); }

	public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < e.getStartLevel() || level > e.getMaxLevel())) return false;
		return !Integer.valueOf(level).equals(enchants.put(e, level));
	}

	@Override
	public StubItemMeta clone() {
		StubItemMeta m = new StubItemMeta();
		m.displayName = displayName;
		m.setLore(lore);
		m.enchants = new LinkedHashMap<>(enchants);
		m.flags = EnumSet.copyOf(flags);
		return m;
	}

	@Override
	public boolean equals(Object o) {
		StubItemMeta m = o instanceof StubItemMeta ? (StubItemMeta) o : null;
		return m != null && Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants) && flags.equals(m.flags);
	}

	@Override
	public int hashCode() { return Objects.hash(displayName, lore, enchants, flags); }

	/** The meta part of the console item format. */
	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " lore=" + lore)
			+ (enchants.isEmpty() ? "" : " enchants=" + enchants) + (flags.isEmpty() ? "" : " flags=" + flags);
	}
}
