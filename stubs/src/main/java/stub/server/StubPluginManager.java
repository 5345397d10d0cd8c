// Stand-in for the Bukkit 1.14.4 server: plug-ins, events and declared permissions.
package stub.server;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.event.*;
import org.bukkit.permissions.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

public class StubPluginManager implements PluginManager {
	private final Logger logger;
	private final StubServer server;
	private final JavaPluginLoader loader;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Map<String, Permission> permissions = new HashMap<>();

	public StubPluginManager(StubServer server) {
		this.server = server;
		this.logger = Logger.getLogger("Minecraft");
		this.loader = new JavaPluginLoader(server);
	}

	/** Loads the folder's *.jar in name order, except that a plug-in comes after those it (soft)depends on. */
	public void loadPlugins(File folder) {
		// Entries under loadbefore in plugin.yml play no part in this order, whereas Bukkit also
		// uses them to load a plug-in ahead of the plug-ins it names.
		File[] jars = folder.listFiles((d, n) -> n.endsWith(".jar"));
		Map<String, File> files = new LinkedHashMap<>();
		Map<String, PluginDescriptionFile> descs = new HashMap<>();
		Arrays.sort(jars == null ? jars = new File[0] : jars);
		for (File jar : jars) {
			try {
				PluginDescriptionFile d = JavaPluginLoader.getPluginDescription(jar);
				files.put(d.getName(), jar);
				descs.put(d.getName(), d);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Could not load '" + jar.getPath() + "' in folder '" + folder.getPath() + "'", e);
			}
		}
		List<String> pending = new ArrayList<>(files.keySet());
		while (!pending.isEmpty()) {
			String next = pending.get(0);
			for (String n : pending) {
				List<String> deps = new ArrayList<>(descs.get(n).getDepend());
				deps.addAll(descs.get(n).getSoftDepend());
				if (deps.stream().noneMatch(pending::contains)) { next = n; break; }
			}
			pending.remove(next);
			try {
				for (String dep : descs.get(next).getDepend()) if (!plugins.containsKey(dep)) throw new IllegalStateException("Unknown dependency " + dep);
				plugins.put(next, loader.loadPlugin(files.get(next)));
			} catch (Throwable t) {
				logger.log(Level.SEVERE, "Could not load '" + files.get(next).getPath() + "' in folder '" + folder.getPath() + "'", t);
			}
		}
	}

	public Plugin getPlugin(String name) { return plugins.get(name); }
	public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }
	public boolean isPluginEnabled(String name) { return isPluginEnabled(getPlugin(name)); }
	public boolean isPluginEnabled(Plugin plugin) { return plugin != null && plugin.isEnabled(); }

	/** Registers its commands and permissions, then enables it. */
	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) return;
		server.registerCommands(plugin);
		for (Permission perm : plugin.getDescription().getPermissions()) {
			if (getPermission(perm.getName()) == null) addPermission(perm);
		}
		loader.enablePlugin(plugin);
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) return;
		loader.disablePlugin(plugin);
		// Only scheduled tasks and event handlers are cleared here; Bukkit's disablePlugin also
		// unregisters the plug-in's services and plug-in messaging channels.
		server.getScheduler().cancelTasks(plugin);
		HandlerList.unregisterAll(plugin);
	}

	public void disablePlugins() {
		List<Plugin> list = new ArrayList<>(plugins.values());
		Collections.reverse(list);
		list.forEach(this::disablePlugin);
	}

	/**
	 * Runs the handlers of event.getHandlers() by priority; a throwing handler is logged and the rest still run.
	 * An asynchronous event must come from another thread than the main one, a synchronous one from the main one.
	 */
	public void callEvent(Event event) {
		if (event.isAsynchronous() && server.isPrimaryThread()) throw new IllegalStateException(event.getEventName() + " cannot be triggered asynchronously from primary server thread.");
		if (!event.isAsynchronous() && !server.isPrimaryThread()) throw new IllegalStateException(event.getEventName() + " cannot be triggered asynchronously from another thread.");
		for (RegisteredListener r : event.getHandlers().getRegisteredListeners()) {
			if (!r.getPlugin().isEnabled()) continue;
			try {
				r.callEvent(event);
			} catch (Throwable t) {
				logger.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + r.getPlugin().getDescription().getFullName(), t);
			}
		}
	}

	/** Each @EventHandler method goes on the handler list of its parameter type (or nearest superclass with getHandlerList()). */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit throws IllegalPluginAccessException here, which is not an IllegalStateException.
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : methods) {
			EventHandler eh = m.getAnnotation(EventHandler.class);
			if (eh == null || m.isBridge() || m.isSynthetic()) continue;
			Class<?>[] params = m.getParameterTypes();
			HandlerList list = params.length == 1 ? handlerList(params[0]) : null;
			// An event class with no static getHandlerList() is only logged and skipped, where
			// Bukkit throws IllegalPluginAccessException.
			if (list == null) logger.severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method \"" + m + "\" (no static getHandlerList() found)");
			else list.register(new RegisteredListener(listener, m, eh.priority(), plugin, eh.ignoreCancelled()));
		}
	}

	private static HandlerList handlerList(Class<?> type) {
		for (Class<?> c = type; c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod("getHandlerList");
				if (!Modifier.isStatic(m.getModifiers())) continue;
				m.setAccessible(true);
				return (HandlerList) m.invoke(null);
			} catch (NoSuchMethodException e) {
				// try the superclass
			} catch (ReflectiveOperationException e) {
				return null;
			}
		}
		return null;
	}

	public Permission getPermission(String name) { return permissions.get(name.toLowerCase(Locale.ROOT)); }

	public void addPermission(Permission perm) {
		// Bukkit also files the permission under its default and recalculates affected holders;
		// this stub only records it by lowercased name.
		if (permissions.putIfAbsent(perm.getName().toLowerCase(Locale.ROOT), perm) != null) throw new IllegalArgumentException("The permission " + perm.getName() + " is already defined!");
	}

	public Set<Permission> getPermissions() { return new HashSet<>(permissions.values()); }
}
