// Stand-in for the Bukkit 1.14.4 server: a player's 36-slot inventory.
package stub.server;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class StubPlayerInventory extends StubInventory implements PlayerInventory {
	private final HumanEntity owner;
	private int held;

	public StubPlayerInventory(HumanEntity owner) {
		// Bukkit's player inventory has 41 slots, with armour and off hand; this stub has 36.
		super(owner, InventoryType.PLAYER, 36, "Inventory");
		this.owner = owner;
	}

	@Override
	public ItemStack getItemInMainHand() {
		ItemStack i = getItem(held);
		return i == null ? new ItemStack(Material.AIR) : i;
	}

	@Override public void setItemInMainHand(ItemStack item) { setItem(held, item); }
	@Override public int getHeldItemSlot() { return held; }

	@Override
	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		held = slot;
	}

	@Override public HumanEntity getHolder() { return owner; }
}
