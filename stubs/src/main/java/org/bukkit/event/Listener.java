// Stand-in for the Bukkit 1.14.4 API: marker for classes holding event handlers.
package org.bukkit.event;

public interface Listener {
}
