/*
 * Wraps the plugin's java.util.logging logger with info, error, admin and debug helpers. Three
 * flags are read from Config once, when the class is first loaded, so debug and admin output only
 * follow the settings present at that moment. PlayerBags.INSTANCE and the Config values must
 * already exist before the first call.
 */
package me.obtarex.playerbags.util;

import java.util.logging.Level;

import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.util.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class Logger {
	
	private static final PlayerBags main = PlayerBags.INSTANCE;
	private static final boolean debugLog = Config.debug.get();
	private static final boolean adminLog = Config.adminLog.get();
	private static final boolean adminLogOperators = Config.adminLogOperators.get();

	public final static void info(String message) {
		main.getLogger().log(Level.INFO, message);
	}
	
	public final static void error(String message) {
		main.getLogger().log(Level.SEVERE, message);
	}

	public final static void error(String message,Throwable thrown) {
		main.getLogger().log(Level.SEVERE, message,thrown);
	}
	
	/**
	 * Console logging and operator messages are checked separately, so either, both or neither can
	 * happen for one call.
	 */
	public final static void admin(String message) {
		if (adminLog) {
			main.getLogger().log(Level.INFO, "ADMINLOG:: " + message);
		}
		
		if (adminLogOperators) {
			for (OfflinePlayer operator: Bukkit.getServer().getOperators()) {
                if (operator.isOnline()) {
                    // Only operators online at the moment of the call receive the message; offline
                    // operators are skipped.
                    operator.getPlayer().sendMessage(Lang.PREFIX.toString() + ChatColor.translateAlternateColorCodes('&', "&dAdminLog: ") + message);
                }
            }
		}
	}
	
	public final static void debug(String message) {
		if (debugLog) {
			main.getLogger().log(Level.INFO, "DEBUG :: " + message);
		}
	}
	
	/**
	 * The warning argument is not read: every call logs at WARNING level when debug logging is on.
	 */
	public final static void debug(String message, boolean warning) {
		if (debugLog) {
			main.getLogger().log(Level.WARNING, "DEBUG :: " + message);
		}
	}
	
	public final static void debug(String message, Throwable thrown) {
		if (debugLog) {
			main.getLogger().log(Level.SEVERE, "DEBUG ERROR ::" + message, thrown);
		}
	}

	public final static void debugWarning(String message) {
	}
}
