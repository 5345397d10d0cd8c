// Stand-in for the Bukkit 1.14.4 API: one handler method on a handler list.
package org.bukkit.plugin;

import java.lang.reflect.*;
import org.bukkit.event.*;

public class RegisteredListener {
	private final Listener listener;
	private final Method method;
	private final EventPriority priority;
	private final Plugin plugin;
	private final boolean ignoreCancelled;

	public RegisteredListener(Listener listener, Method method, EventPriority priority, Plugin plugin, boolean ignoreCancelled) {
		this.listener = listener;
		this.method = method;
		this.priority = priority;
		this.plugin = plugin;
		this.ignoreCancelled = ignoreCancelled;
		method.setAccessible(true);
	}

	public Listener getListener() { return listener; }
	public Plugin getPlugin() { return plugin; }
	public EventPriority getPriority() { return priority; }
	public boolean isIgnoringCancelled() { return ignoreCancelled; }

	/** Runs the handler; a handler for a subclass of the list's event type only sees events of that subclass. */
	public void callEvent(Event event) throws Throwable {
		if (ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) return;
		if (!method.getParameterTypes()[0].isInstance(event)) return;
		try {
			method.invoke(listener, event);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
