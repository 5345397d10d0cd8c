// Stand-in for the Bukkit 1.14.4 API: an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.*;

/**
 * Unlike Bukkit's ItemMeta, this stub has no serialization or unbreakable methods.
 */
public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	boolean hasLore();
	List<String> getLore();
	void setLore(List<String> lore);
	boolean hasEnchants();
	boolean hasEnchant(Enchantment ench);
	int getEnchantLevel(Enchantment ench);
	Map<Enchantment, Integer> getEnchants();
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
	boolean removeEnchant(Enchantment ench);
	void addItemFlags(ItemFlag... flags);
	void removeItemFlags(ItemFlag... flags);
	Set<ItemFlag> getItemFlags();
	boolean hasItemFlag(ItemFlag flag);
	ItemMeta clone();
}
