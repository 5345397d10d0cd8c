// Stand-in for the Bukkit 1.14.4 server: a scheduler driven by the console's "wait".
package stub.server;

import java.util.*;
import java.util.logging.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StubScheduler implements BukkitScheduler {
	private record Task(int id, Plugin plugin, Runnable run, long due) {}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private long tick;
	private int nextId = 1;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return scheduleSyncDelayedTask(plugin, task, 0); }

	/** Runs the task once, after at least one tick and after delay ticks. */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
		tasks.put(nextId, new Task(nextId, plugin, task, tick + Math.max(1, delay)));
		return nextId++;
	}

	public void cancelTask(int taskId) { tasks.remove(taskId); }
	public void cancelTasks(Plugin plugin) { tasks.values().removeIf(t -> t.plugin == plugin); }
	public boolean isQueued(int taskId) { return tasks.containsKey(taskId); }

	/** Advances n ticks, running on each the tasks that are due, by id. */
	public void advance(long n) {
		for (long i = 0; i < n; i++) {
			tick++;
			List<Task> due = new ArrayList<>();
			for (Task t : tasks.values()) if (t.due <= tick) due.add(t);
			for (Task t : due) {
				tasks.remove(t.id);
				try {
					t.run.run();
				} catch (Throwable e) {
					Logger.getLogger("").log(Level.WARNING, "Task #" + t.id + " for " + t.plugin.getDescription().getFullName() + " generated an exception", e);
				}
			}
		}
	}
}
