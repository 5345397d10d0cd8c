// Stand-in for the Bukkit 1.14.4 server: players, operators, commands, inventories.
package stub.server;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.permissions.*;
import org.bukkit.plugin.*;

public class StubServer implements Server {
	private final Logger logger = Logger.getLogger("Minecraft");
	private final StubPluginManager pluginManager = new StubPluginManager(this);
	private final StubScheduler scheduler = new StubScheduler();
	private final Map<String, StubPlayer> online = new LinkedHashMap<>();
	private final Map<UUID, String> known = new LinkedHashMap<>();
	private final Map<UUID, String> profiles = new HashMap<>();
	private final Thread primary = Thread.currentThread();
	private final Set<UUID> ops = new LinkedHashSet<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final File playersFile = new File("server-players.yml");
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) { print("[to CONSOLE] ", message); }
		public Server getServer() { return StubServer.this; }
		public String getName() { return "CONSOLE"; }
		// Every permission check on this console is true, whereas Bukkit's console, being an
		// operator, is still denied a permission declared with default false.
		public boolean hasPermission(String name) { return true; }
		public boolean hasPermission(Permission perm) { return true; }
		public boolean isOp() { return true; }
		public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
	};

	public StubServer() {
		YamlConfiguration c = YamlConfiguration.loadConfiguration(playersFile);
		ConfigurationSection players = c.getConfigurationSection("players");
		if (players != null) for (String k : players.getKeys(false)) known.put(UUID.fromString(k), players.getString(k));
		for (String k : c.getStringList("operators")) ops.add(UUID.fromString(k));
	}

	public static UUID offlineUUID(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

	private void savePlayers() {
		YamlConfiguration c = new YamlConfiguration();
		known.forEach((id, n) -> c.set("players." + id, n));
		List<String> o = new ArrayList<>();
		for (UUID id : ops) o.add(id.toString());
		c.set("operators", o);
		try {
			c.save(playersFile);
		} catch (IOException e) {
			logger.log(Level.WARNING, "Could not save " + playersFile, e);
		}
	}

	/** Prints a message, one line per '\n' part, each with the prefix. */
	void print(String prefix, String message) {
		for (String line : String.valueOf(message).split("\n", -1)) Console.println(prefix + line);
	}

	String knownName(UUID id) { return known.get(id); }
	boolean isOp(UUID id) { return ops.contains(id); }

	void setOp(UUID id, String name, boolean value) {
		if (value) ops.add(id);
		else ops.remove(id);
		if (name != null) known.putIfAbsent(id, name);
		savePlayers();
	}

	public void start() {
		pluginManager.loadPlugins(new File("plugins"));
		for (Plugin p : pluginManager.getPlugins()) pluginManager.enablePlugin(p);
	}

	public void stop() {
		pluginManager.disablePlugins();
		HandlerList.unregisterAll();
	}

	public void join(String name) {
		StubPlayer p = new StubPlayer(this, name, offlineUUID(name));
		known.put(p.id, name);
		savePlayers();
		online.put(name.toLowerCase(Locale.ROOT), p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(e);
		if (e.getJoinMessage() != null) Console.println(e.getJoinMessage());
	}

	public void quit(StubPlayer p) {
		p.closeInventory();
		PlayerQuitEvent e = new PlayerQuitEvent(p, ChatColor.YELLOW + p.name + " left the game");
		pluginManager.callEvent(e);
		online.remove(p.name.toLowerCase(Locale.ROOT));
		p.online = false;
		if (e.getQuitMessage() != null) Console.println(e.getQuitMessage());
	}

	/** Commands of plugin.yml, by name, "plugin:name" and aliases (case-insensitive). */
	void registerCommands(Plugin plugin) {
		plugin.getDescription().getCommands().forEach((name, map) -> {
			PluginCommand cmd = new PluginCommand(name, plugin);
			if (map.get("usage") != null) cmd.setUsage(String.valueOf(map.get("usage")));
			if (map.get("description") != null) cmd.setDescription(String.valueOf(map.get("description")));
			List<String> aliases = new ArrayList<>();
			Object a = map.get("aliases");
			if (a instanceof List) for (Object o : (List<?>) a) aliases.add(String.valueOf(o));
			else if (a != null) aliases.add(String.valueOf(a));
			cmd.setAliases(aliases);
			aliases.add(0, name);
			commands.put((plugin.getName() + ":" + name).toLowerCase(Locale.ROOT), cmd);
			for (String alias : aliases) commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), cmd);
		});
	}

	public String getName() { return "StubServer"; }
	public String getVersion() { return "stub (MC: 1.14.4)"; }
	public Logger getLogger() { return logger; }
	public StubPluginManager getPluginManager() { return pluginManager; }
	public StubScheduler getScheduler() { return scheduler; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	/**
	 * A fresh, modifiable copy on each call, where Bukkit returns an unmodifiable live view of the
	 * online players.
	 */
	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(online.values()); }
	public StubPlayer getPlayer(String name) { return online.get(name.toLowerCase(Locale.ROOT)); }
	public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

	public Player getPlayer(UUID id) {
		for (StubPlayer p : online.values()) if (p.id.equals(id)) return p;
		return null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		StubPlayer player = getPlayer(name);
		if (player != null) return player;
		for (Map.Entry<UUID, String> e : known.entrySet()) {
			if (e.getValue().equalsIgnoreCase(name)) return new StubOfflinePlayer(this, e.getKey(), e.getValue());
		}
		// No profile lookup happens: an unknown name always gets its offline-mode UUID, whereas
		// Bukkit in online mode asks the account service for the real one.
		UUID id = offlineUUID(name);
		profiles.put(id, name);
		return new StubOfflinePlayer(this, id, name);
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		Player p = getPlayer(id);
		return p != null ? p : new StubOfflinePlayer(this, id, profiles.get(id));
	}

	public Set<OfflinePlayer> getOperators() {
		Set<OfflinePlayer> out = new LinkedHashSet<>();
		for (UUID id : ops) out.add(getOfflinePlayer(id));
		return out;
	}

	/** The main thread is the one that made the server and runs the console. */
	public boolean isPrimaryThread() { return Thread.currentThread() == primary; }

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		PluginCommand cmd = getPluginCommand(parts[0]);
		if (cmd == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		try {
			cmd.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unhandled exception executing command '" + parts[0] + "' in plugin " + cmd.getPlugin().getDescription().getFullName(), t);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	public Inventory createInventory(InventoryHolder owner, int size) { return createInventory(owner, size, InventoryType.CHEST.getDefaultTitle()); }

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0 || size < 9 || size > 54) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots.");
		return new StubInventory(owner, InventoryType.CHEST, size, title);
	}
}
