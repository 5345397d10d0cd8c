// Stand-in for the Bukkit 1.14.4 server: main class; loads plugins/*.jar and plays typed console lines.
package stub.server;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.enchantments.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;

/**
 * Unlike a real server console, which only runs commands, this one turns a "NAME:" prefix, join,
 * quit, op, deop, perm, wait, give and NAME ACTION lines into player input and events; any other
 * line goes to dispatchCommand as the console sender.
 */
public final class Console {
	private static final List<String> ACTIONS = List.of("rightclick", "click", "drag", "drop", "close", "die", "respawn", "show");
	private final StubServer server;

	private Console(StubServer server) { this.server = server; }

	/** Prints one line to standard output, colour codes stripped, and flushes. */
	public static synchronized void println(String line) {
		System.out.println(ChatColor.stripColor(line));
		System.out.flush();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		System.setOut(out);
		System.setErr(out);
		Logger root = Logger.getLogger("");
		for (Handler h : root.getHandlers()) root.removeHandler(h);
		root.addHandler(new Handler() {
			public void publish(LogRecord r) {
				println("[" + r.getLevel().getName() + "] " + new SimpleFormatter().formatMessage(r));
				if (r.getThrown() == null) return;
				StringWriter sw = new StringWriter();
				r.getThrown().printStackTrace(new PrintWriter(sw));
				for (String l : sw.toString().split("\\R")) println(l);
			}
			public void flush() {}
			public void close() {}
		});
		StubServer server = new StubServer();
		Bukkit.setServer(server);
		server.start();
		println("Done! Type lines; 'stop' to stop.");
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			line = line.trim();
			if (line.startsWith("#")) println("> " + line);
			if (line.isEmpty() || line.startsWith("#")) continue;
			try {
				console.handle(line, line.split("\\s+"));
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				println("Bad line '" + line + "': " + e.getMessage());
			} catch (Throwable t) {
				server.getLogger().log(Level.SEVERE, "Error while handling '" + line + "'", t);
			}
		}
		server.stop();
		println("Server stopped.");
		System.exit(0);
	}

	private void handle(String line, String[] w) {
		String first = w[0];
		if (first.endsWith(":") && first.length() > 1) {
			StubPlayer p = player(first.substring(0, first.length() - 1));
			String rest = line.substring(line.indexOf(':') + 1).trim();
			if (p != null && rest.startsWith("/")) p.performCommand(rest.substring(1));
			else if (p != null) chat(p, rest);
			return;
		}
		StubPlayer p;
		switch (first) {
		case "join":
			if (server.getPlayer(w[1]) != null) println(w[1] + " is already online");
			else server.join(w[1]);
			return;
		case "quit":
			if ((p = player(w[1])) != null) server.quit(p);
			return;
		case "op":
		case "deop":
			server.getOfflinePlayer(w[1]).setOp(first.equals("op"));
			println("Made " + w[1] + (first.equals("op") ? " a server operator" : " no longer a server operator"));
			return;
		case "perm":
			if ((p = player(w[1])) == null) return;
			if (!w[3].matches("true|false")) throw new IllegalArgumentException("expected true or false");
			p.permissions.put(w[2].toLowerCase(Locale.ROOT), Boolean.parseBoolean(w[3]));
			println("Set " + w[2] + "=" + w[3] + " for " + p.name);
			return;
		case "wait":
			server.getScheduler().advance(Long.parseLong(w[1]));
			println("Waited " + w[1] + " ticks");
			return;
		case "give":
			if ((p = player(w[1])) != null) give(p, w);
			return;
		default:
		}
		if (w.length >= 2 && ACTIONS.contains(w[1]) && server.getPluginCommand(first) == null) {
			if ((p = player(first)) != null) action(p, w);
		} else {
			server.dispatchCommand(server.getConsoleSender(), line);
		}
	}

	private StubPlayer player(String name) {
		StubPlayer p = server.getPlayer(name);
		if (p == null) println(name + " is not online");
		return p;
	}

	/** Chat is asynchronous: it runs on a thread of its own, and the console waits for it. */
	private void chat(StubPlayer p, String text) {
		Thread chat = new Thread(() -> {
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, p, text, new LinkedHashSet<Player>(server.getOnlinePlayers()));
			server.getPluginManager().callEvent(e);
			if (e.isCancelled()) return;
			// Unlike CraftBukkit, the formatted chat line is sent only to the recipients and is
			// not also logged to the server console.
			for (Player r : e.getRecipients()) r.sendMessage(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
		}, "Async Chat Thread - " + p.name);
		chat.start();
		try {
			chat.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** give NAME MATERIAL [amount] [ENCHANT:level] [display name words...] */
	private void give(StubPlayer p, String[] w) {
		Material m = Material.matchMaterial(w[2]);
		if (m == null) throw new IllegalArgumentException("unknown material " + w[2]);
		int i = 3;
		ItemStack item = new ItemStack(m, i < w.length && w[i].matches("\\d+") ? Integer.parseInt(w[i++]) : 1);
		ItemMeta meta = item.getItemMeta();
		Enchantment ench = i < w.length && w[i].matches("\\w+:\\d+") ? Enchantment.getByName(w[i].split(":")[0].toUpperCase(Locale.ROOT)) : null;
		if (ench != null) meta.addEnchant(ench, Integer.parseInt(w[i++].split(":")[1]), true);
		if (i < w.length) meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', String.join(" ", Arrays.copyOfRange(w, i, w.length))));
		item.setItemMeta(meta);
		Map<Integer, ItemStack> left = p.getInventory().addItem(item);
		println("Gave " + p.name + " " + item + (left.isEmpty() ? "" : "; did not fit: " + left.get(0)));
	}

	private void action(StubPlayer p, String[] w) {
		StubPlayerInventory inv = p.inventory;
		switch (w[1]) {
		case "rightclick": {
			Material m = w[2].equalsIgnoreCase("air") ? null : Material.matchMaterial(w[2]);
			if (m == null && !w[2].equalsIgnoreCase("air")) throw new IllegalArgumentException("unknown material " + w[2]);
			Block block = m == null ? null : new Block() {
				public Material getType() { return m; }
				public BlockState getState() { return null; }
			};
			// As the client does when the main hand's item has no use there, it asks once per hand, main
			// hand first; the stand-in keeps no item in the off hand.
			for (EquipmentSlot hand : EquipmentSlot.values()) {
				// Unlike the game, a right-click on air fires here even with an empty hand, where
				// the client would send nothing and Bukkit would fire no event.
				PlayerInteractEvent e = new PlayerInteractEvent(p, m == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
					hand == EquipmentSlot.HAND ? inv.getItem(inv.getHeldItemSlot()) : null, block, m == null ? null : BlockFace.UP, hand);
				server.getPluginManager().callEvent(e);
				println(p.name + " right-clicked " + (m == null ? "AIR" : m.name()) + (hand == EquipmentSlot.HAND ? "" : " with the off hand")
					+ ": " + (e.isCancelled() ? "cancelled" : "allowed"));
			}
			break;
		}
		case "click": click(p, w); break;
		case "drag": drag(p, w); break;
		case "drop": {
			// The whole held stack is dropped, as the game does for the drop key held with Ctrl; a
			// plain drop key there throws one item of the stack.
			ItemStack hand = inv.getItem(inv.getHeldItemSlot());
			if (hand == null) println(p.name + " has nothing in hand");
			else if (p.drop(hand.clone())) inv.setItem(inv.getHeldItemSlot(), null);
			break;
		}
		case "close":
			if (p.open == null) println(p.name + " has no inventory open");
			p.closeInventory();
			break;
		case "die": {
			p.closeInventory();
			List<ItemStack> drops = new ArrayList<>();
			for (ItemStack s : inv.getContents()) if (s != null) drops.add(s);
			PlayerDeathEvent e = new PlayerDeathEvent(p, drops, 0, p.name + " died");
			server.getPluginManager().callEvent(e);
			if (!e.getKeepInventory()) inv.clear();
			println(p.name + " died; dropped: " + e.getDrops());
			break;
		}
		case "respawn":
			server.getPluginManager().callEvent(new PlayerRespawnEvent(p));
			println(p.name + " respawned");
			break;
		default: {
			String pre = "[show " + p.name + "] ";
			Inventory top = p.open == null ? null : p.open.getTopInventory();
			println(pre + "open: " + (top == null ? "none" : top.getTitle() + " (" + top.getSize() + " slots)"));
			for (int i = 0; top != null && i < top.getSize(); i++) if (top.getItem(i) != null) println(pre + "top " + i + ": " + top.getItem(i));
			for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) println(pre + "inventory " + i + ": " + inv.getItem(i));
			if (p.cursor != null) println(pre + "cursor: " + p.cursor);
		}
		}
	}

	/** The open view, or for "bottom" with nothing open a view whose top and bottom are the player's inventory. */
	private static StubView view(StubPlayer p, boolean top) {
		if (p.open == null && top) println(p.name + " has no inventory open");
		return p.open != null ? p.open : top ? null : new StubView(p.inventory, p.inventory, p);
	}

	private static int rawSlot(StubView v, boolean top, String s) {
		int slot = Integer.parseInt(s.trim());
		Inventory top0 = v.getTopInventory(), inv = top ? top0 : v.getBottomInventory();
		if (slot < 0 || slot >= inv.getSize()) throw new IllegalArgumentException("no slot " + slot + " in " + (top ? "top" : "bottom"));
		// Bottom raw slots here are the bottom inventory's own indexes offset by the top's size,
		// so bottom slot 0 of a 27-slot chest is raw 27; in Bukkit's InventoryView the bottom raw
		// slots begin with player storage slot 9 and the hotbar comes last.
		return top || top0 == inv ? slot : top0.getSize() + slot;
	}

	private void click(StubPlayer p, String[] w) {
		ClickType type = ClickType.LEFT;
		boolean top = true;
		for (int i = 3; i < w.length; i++) {
			if (w[i].matches("top|bottom")) top = w[i].equals("top");
			else type = ClickType.valueOf(w[i].toUpperCase(Locale.ROOT));
		}
		StubView v = view(p, top);
		if (v == null) return;
		int raw = rawSlot(v, top, w[2]);
		ItemStack cur = v.getItem(raw), cursor = p.cursor;
		// Unlike CraftBukkit, only shift is weighed against the click type: a right click gives
		// PICKUP_ALL rather than PICKUP_HALF, and a similar stack under the cursor gives
		// SWAP_WITH_CURSOR rather than a PLACE action; the slot type below is always CONTAINER,
		// where Bukkit reports QUICKBAR, RESULT and others.
		InventoryAction action = cur == null && cursor == null ? InventoryAction.NOTHING : type.isShiftClick() ? InventoryAction.MOVE_TO_OTHER_INVENTORY
			: cursor == null ? InventoryAction.PICKUP_ALL : cur == null ? InventoryAction.PLACE_ALL : InventoryAction.SWAP_WITH_CURSOR;
		InventoryClickEvent e = new InventoryClickEvent(v, InventoryType.SlotType.CONTAINER, raw, type, action);
		server.getPluginManager().callEvent(e);
		if (!e.isCancelled()) applyClick(p, v, raw, type);
		println(p.name + " clicked " + (top ? "top " : "bottom ") + w[2] + ": " + (e.isCancelled() ? "cancelled" : "done"));
	}

	/** LEFT/RIGHT pick up, place, merge or swap with the cursor; SHIFT_* move the stack into the other inventory. */
	private static void applyClick(StubPlayer p, StubView v, int raw, ClickType type) {
		ItemStack cur = v.getItem(raw) == null ? null : v.getItem(raw).clone(), cursor = p.cursor;
		if (type == ClickType.SHIFT_LEFT || type == ClickType.SHIFT_RIGHT) {
			if (cur == null) return;
			// With no inventory open, top and bottom are the same inventory, so the stack is
			// cleared and re-added to that same inventory's first similar or empty slots; the game
			// instead moves it between hotbar and storage.
			Inventory other = v.getInventory(raw) == v.getTopInventory() ? v.getBottomInventory() : v.getTopInventory();
			v.setItem(raw, null);
			v.setItem(raw, other.addItem(cur).get(0));
		} else if (type != ClickType.LEFT && type != ClickType.RIGHT || cur == null && cursor == null) {
			return;
		} else if (cursor == null) {
			ItemStack picked = cur.clone();
			picked.setAmount(type == ClickType.LEFT ? cur.getAmount() : (cur.getAmount() + 1) / 2);
			cur.setAmount(cur.getAmount() - picked.getAmount());
			p.cursor = picked;
			v.setItem(raw, cur);
		} else if (cur == null || cur.isSimilar(cursor)) {
			int have = cur == null ? 0 : cur.getAmount();
			int move = Math.min(type == ClickType.LEFT ? cursor.getAmount() : 1, cursor.getMaxStackSize() - have);
			ItemStack placed = cursor.clone();
			placed.setAmount(have + move);
			v.setItem(raw, placed);
			cursor.setAmount(cursor.getAmount() - move);
			if (cursor.getAmount() <= 0) p.cursor = null;
		} else {
			v.setItem(raw, cursor);
			p.cursor = cur;
		}
	}

	/** Spreads the cursor stack evenly over the given slots; what is left stays on the cursor. */
	private void drag(StubPlayer p, String[] w) {
		boolean top = w.length < 4 || !w[3].equals("bottom");
		ItemStack cursor = p.cursor;
		StubView v = cursor == null ? null : view(p, top);
		if (cursor == null) println(p.name + " has nothing on the cursor");
		if (v == null) return;
		List<Integer> raws = new ArrayList<>();
		for (String s : w[2].split(",")) {
			int raw = rawSlot(v, top, s);
			if (!raws.contains(raw) && (v.getItem(raw) == null || v.getItem(raw).isSimilar(cursor))) raws.add(raw);
		}
		int per = raws.isEmpty() ? 0 : Math.max(1, cursor.getAmount() / raws.size()), left = cursor.getAmount();
		Map<Integer, ItemStack> newItems = new LinkedHashMap<>();
		for (int raw : raws) {
			int have = v.getItem(raw) == null ? 0 : v.getItem(raw).getAmount();
			int add = Math.min(Math.min(per, left), cursor.getMaxStackSize() - have);
			if (add <= 0) continue;
			ItemStack n = cursor.clone();
			n.setAmount(have + add);
			newItems.put(raw, n);
			left -= add;
		}
		ItemStack newCursor = cursor.clone();
		newCursor.setAmount(left);
		InventoryDragEvent e = new InventoryDragEvent(v, left > 0 ? newCursor : null, cursor.clone(), false, newItems);
		server.getPluginManager().callEvent(e);
		if (!e.isCancelled()) {
			newItems.forEach(v::setItem);
			p.setItemOnCursor(e.getCursor());
		}
		println(p.name + " dragged: " + (e.isCancelled() ? "cancelled" : "done"));
	}
}
