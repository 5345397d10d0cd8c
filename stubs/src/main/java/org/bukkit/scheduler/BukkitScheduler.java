// Stand-in for the Bukkit 1.14.4 API: runs tasks on later server ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task);
	void cancelTask(int taskId);
	void cancelTasks(Plugin plugin);
	boolean isQueued(int taskId);
}
