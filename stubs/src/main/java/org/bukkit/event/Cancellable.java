// Stand-in for the Bukkit 1.14.4 API: an event that can be cancelled.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
