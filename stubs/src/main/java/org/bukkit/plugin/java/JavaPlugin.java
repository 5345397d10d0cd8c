// Stand-in for the Bukkit 1.14.4 API: base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private final JavaPluginLoader.PluginClassLoader loader;
	private final PluginDescriptionFile description;
	private final File configFile;
	private final Logger logger;
	private FileConfiguration newConfig;
	private boolean isEnabled;

	public JavaPlugin() {
		if (!(getClass().getClassLoader() instanceof JavaPluginLoader.PluginClassLoader)) throw new IllegalStateException("JavaPlugin requires the server's plugin class loader");
		loader = (JavaPluginLoader.PluginClassLoader) getClass().getClassLoader();
		description = loader.description;
		configFile = new File(loader.dataFolder, "config.yml");
		// The prefix is always the plug-in name here; Bukkit uses the prefix field of plugin.yml
		// when one is set.
		String prefix = "[" + description.getName() + "] ";
		logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				record.setMessage(prefix + record.getMessage());
				super.log(record);
			}
		};
		logger.setParent(Logger.getLogger(""));
	}

	public final File getDataFolder() { return loader.dataFolder; }
	public final PluginDescriptionFile getDescription() { return description; }
	public final Server getServer() { return loader.server; }
	public final boolean isEnabled() { return isEnabled; }
	public final Logger getLogger() { return logger; }
	public final String getName() { return description.getName(); }
	protected final File getFile() { return loader.file; }
	protected final ClassLoader getClassLoader() { return loader; }

	public FileConfiguration getConfig() {
		if (newConfig == null) reloadConfig();
		return newConfig;
	}

	/** Reads config.yml of the data folder, with the jar's config.yml as defaults. */
	public void reloadConfig() {
		newConfig = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	public void saveDefaultConfig() { if (!configFile.exists()) saveResource("config.yml", false); }

	public void saveResource(String resourcePath, boolean replace) {
		resourcePath = resourcePath.replace('\\', '/');
		InputStream in = getResource(resourcePath);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + loader.file);
		File out = new File(loader.dataFolder, resourcePath);
		try (in) {
			if (out.exists() && !replace) {
				logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}

	/** A file from the plug-in's own jar, or null. */
	public InputStream getResource(String filename) {
		try {
			URL url = loader.findResource(filename);
			if (url == null) return null;
			URLConnection c = url.openConnection();
			c.setUseCaches(false);
			return c.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Looks up the name only as given; Bukkit lowercases it and, when that misses or belongs to
	 * another plug-in, retries with the plugin-name-colon-command form.
	 */
	public PluginCommand getCommand(String name) {
		PluginCommand cmd = getServer().getPluginCommand(name);
		return cmd != null && cmd.getPlugin() == this ? cmd : null;
	}

	/** Calls onEnable or onDisable when the state changes. */
	protected final void setEnabled(boolean enabled) {
		if (isEnabled == enabled) return;
		isEnabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}

	@Override
	public String toString() { return description.getFullName(); }
}
