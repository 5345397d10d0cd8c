// Stand-in for the Bukkit 1.14.4 server: a plain slot inventory.
package stub.server;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class StubInventory implements Inventory {
	private final InventoryHolder holder;
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;
	final List<HumanEntity> viewers = new ArrayList<>();

	public StubInventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.holder = holder;
		this.type = type;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return items.length; }
	public int getMaxStackSize() { return 64; }
	public String getName() { return title; }
	public String getTitle() { return title; }
	public ItemStack getItem(int index) { return items[index]; }
	public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone(); }
	public boolean contains(ItemStack item) { return first(item) >= 0; }
	public boolean contains(Material material) { return Arrays.stream(items).anyMatch(i -> i != null && i.getType() == material); }
	public boolean containsAtLeast(ItemStack item, int amount) {
		if (item == null) return false;
		for (ItemStack i : items) if (item.isSimilar(i)) amount -= i.getAmount();
		return amount <= 0;
	}
	public int first(ItemStack item) { return Arrays.asList(items).indexOf(item == null ? new Object() : item); }
	public int firstEmpty() { return Arrays.asList(items).indexOf(null); }
	public void remove(ItemStack item) { for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].equals(item)) items[i] = null; }
	public void remove(Material m) { for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].getType() == m) items[i] = null; }
	public void clear(int index) { items[index] = null; }
	public void clear() { Arrays.fill(items, null); }
	public List<HumanEntity> getViewers() { return new ArrayList<>(viewers); }
	public InventoryType getType() { return type; }
	public InventoryHolder getHolder() { return holder; }

	/** Tops up similar stacks to 64, then fills empty slots; gives back what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < toAdd.length; n++) {
			ItemStack item = Objects.requireNonNull(toAdd[n], "Item cannot be null");
			int amount = item.getType() == Material.AIR ? 0 : item.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < items.length && amount > 0; i++) {
					if (pass == 0 ? items[i] == null || !items[i].isSimilar(item) : items[i] != null) continue;
					if (pass == 1) (items[i] = item.clone()).setAmount(0);
					// Every stack is capped at the inventory's fixed 64 here, whatever the item's
					// own maximum, so 16-stack items such as ender pearls are overfilled; Bukkit
					// caps at the smaller of the item's and the inventory's maximum, and lets
					// setMaxStackSize change the latter.
					int move = Math.min(amount, getMaxStackSize() - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + Math.max(0, move));
					amount -= Math.max(0, move);
				}
			}
			if (amount > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(amount);
				left.put(n, rest);
			}
		}
		return left;
	}

	public ItemStack[] getContents() {
		ItemStack[] out = new ItemStack[items.length];
		for (int i = 0; i < items.length; i++) out[i] = items[i] == null ? null : items[i].clone();
		return out;
	}

	public void setContents(ItemStack[] contents) {
		if (contents.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
		for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
	}
}
