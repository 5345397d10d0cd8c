// Stand-in for the Bukkit 1.14.4 server: an inventory view.
package stub.server;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class StubView extends InventoryView {
	private final Inventory top, bottom;
	private final HumanEntity player;

	public StubView(Inventory top, Inventory bottom, HumanEntity player) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
	}

	public Inventory getTopInventory() { return top; }
	public Inventory getBottomInventory() { return bottom; }
	public HumanEntity getPlayer() { return player; }
	public InventoryType getType() { return top.getType(); }
	public String getTitle() { return top.getTitle(); }
	/**
	 * When top is bottom, raw slots are plain indexes; Bukkit's player view has a crafting top.
	 */
	public Inventory getInventory(int rawSlot) { return top == bottom && rawSlot >= 0 ? top : super.getInventory(rawSlot); }
	public int convertSlot(int rawSlot) { return top == bottom ? rawSlot : super.convertSlot(rawSlot); }
}
