// Stand-in for the Bukkit 1.14.4 API: the registered handlers of one event type.
package org.bukkit.event;

import java.util.*;
import org.bukkit.plugin.*;

public class HandlerList {
	private static final List<HandlerList> ALL = new ArrayList<>();
	private final List<RegisteredListener> handlers = new ArrayList<>();
	private RegisteredListener[] baked;

	public HandlerList() { synchronized (ALL) { ALL.add(this); } }

	/**
	 * A listener already registered is added again, where Bukkit throws an IllegalStateException.
	 */
	public synchronized void register(RegisteredListener listener) { handlers.add(listener); baked = null; }
	public synchronized void unregister(Listener listener) { if (handlers.removeIf(r -> r.getListener() == listener)) baked = null; }
	public synchronized void unregister(Plugin plugin) { if (handlers.removeIf(r -> r.getPlugin() == plugin)) baked = null; }

	/** A snapshot, ordered by priority, then by registration; changes during a dispatch do not affect it. */
	public synchronized RegisteredListener[] getRegisteredListeners() {
		if (baked == null) {
			handlers.sort(Comparator.comparing(RegisteredListener::getPriority));
			baked = handlers.toArray(new RegisteredListener[0]);
		}
		return baked;
	}

	private static List<HandlerList> lists() { synchronized (ALL) { return new ArrayList<>(ALL); } }

	public static void unregisterAll() { for (HandlerList h : lists()) synchronized (h) { h.handlers.clear(); h.baked = null; } }
	public static void unregisterAll(Listener listener) { for (HandlerList h : lists()) h.unregister(listener); }
	public static void unregisterAll(Plugin plugin) { for (HandlerList h : lists()) h.unregister(plugin); }
}
