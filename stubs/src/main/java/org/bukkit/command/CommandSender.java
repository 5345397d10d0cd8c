// Stand-in for the Bukkit 1.14.4 API: anything that can run commands and receive messages.
package org.bukkit.command;

import org.bukkit.*;
import org.bukkit.permissions.*;

public interface CommandSender {
	void sendMessage(String message);

	default void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }

	Server getServer();
	String getName();
	boolean hasPermission(String name);
	boolean hasPermission(Permission perm);
	boolean isOp();
	void setOp(boolean value);
}
