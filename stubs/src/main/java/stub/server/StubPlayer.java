// Stand-in for the Bukkit 1.14.4 server: an online player (one object per session).
package stub.server;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.permissions.*;

public class StubPlayer implements Player {
	final StubServer server;
	final String name;
	final UUID id;
	final StubPlayerInventory inventory = new StubPlayerInventory(this);
	final Map<String, Boolean> permissions = new HashMap<>();
	StubView open;
	ItemStack cursor;
	boolean online = true;
	private String displayName;

	public StubPlayer(StubServer server, String name, UUID id) {
		this.server = server;
		this.name = displayName = name;
		this.id = id;
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return id; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String n) { displayName = n == null ? name : n; }
	public void sendMessage(String message) { server.print("[to " + name + "] ", message); }
	public Server getServer() { return server; }
	public boolean isOnline() { return online; }
	public Player getPlayer() { return online ? this : null; }
	public boolean hasPlayedBefore() { return server.knownName(id) != null; }
	public boolean isOp() { return server.isOp(id); }
	public void setOp(boolean value) { server.setOp(id, name, value); }
	/**
	 * An empty body in this stub; on Bukkit it resends the whole inventory to the client.
	 */
	public void updateInventory() {}
	public boolean performCommand(String command) { return server.dispatchCommand(this, command); }
	public StubPlayerInventory getInventory() { return inventory; }
	public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }
	public void setItemOnCursor(ItemStack item) { cursor = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone(); }
	public InventoryView getOpenInventory() { return open != null ? open : new StubView(inventory, inventory, this); }

	/** Set on the player ("perm"), else plugin.yml's default, else operators only. */
	public boolean hasPermission(String node) { return hasPermission(new Permission(node)); }

	/** Set on the player ("perm"), else plugin.yml's default, else the Permission's own default. */
	public boolean hasPermission(Permission perm) {
		Boolean set = permissions.get(perm.getName().toLowerCase(Locale.ROOT));
		Permission declared = server.getPluginManager().getPermission(perm.getName());
		// Child permissions are not followed here, so a node granted only through a parent's
		// children is unset, while Bukkit's permissible resolves it. For a Permission argument,
		// Bukkit uses that object's own default, not the declared permission's default as here.
		return set != null ? set : (declared != null ? declared : perm).getDefault().getValue(isOp());
	}

	/** Fires InventoryOpenEvent (closing what is open first); cancelled leaves it shut and gives null. */
	public InventoryView openInventory(Inventory inv) {
		closeInventory();
		StubView view = new StubView(inv, inventory, this);
		InventoryOpenEvent event = new InventoryOpenEvent(view);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			Console.println(name + " could not open " + inv.getTitle());
			return null;
		}
		closeInventory();
		open = view;
		if (inv instanceof StubInventory) ((StubInventory) inv).viewers.add(this);
		Console.println(name + " opened " + inv.getTitle());
		return view;
	}

	/** Fires InventoryCloseEvent, then drops what is on the cursor (back into the inventory if that drop is cancelled). */
	public void closeInventory() {
		StubView view = open;
		if (view == null) return;
		open = null;
		if (view.getTopInventory() instanceof StubInventory) ((StubInventory) view.getTopInventory()).viewers.remove(this);
		server.getPluginManager().callEvent(new InventoryCloseEvent(view));
		Console.println(name + " closed " + view.getTitle());
		ItemStack item = cursor;
		cursor = null;
		if (item != null && !drop(item)) inventory.addItem(item);
	}

	/** Fires PlayerDropItemEvent for the stack; true when the drop went ahead. */
	boolean drop(ItemStack stack) {
		PlayerDropItemEvent event = new PlayerDropItemEvent(this, new Item() {
			private ItemStack item = stack;
			public ItemStack getItemStack() { return item; }
			public void setItemStack(ItemStack s) { item = s; }
			public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("Item:" + id).getBytes()); }
			public void sendMessage(String message) {}
			public Server getServer() { return server; }
			public String getName() { return "Item"; }
			public boolean hasPermission(String n) { return false; }
			public boolean hasPermission(Permission p) { return false; }
			public boolean isOp() { return false; }
			public void setOp(boolean value) {}
		});
		server.getPluginManager().callEvent(event);
		Console.println(name + " dropped " + stack + ": " + (event.isCancelled() ? "cancelled" : "done"));
		return !event.isCancelled();
	}

	@Override
	public String toString() { return "StubPlayer{name=" + name + "}"; }
}
