package me.obtarex.playerbags;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.command.CommandBag;
import me.obtarex.playerbags.command.CommandPlayerbags;
import me.obtarex.playerbags.listener.BagEditListener;
import me.obtarex.playerbags.listener.BagEventsListener;
import me.obtarex.playerbags.listener.OpenerListener;
import me.obtarex.playerbags.listener.PlayerListener;
import me.obtarex.playerbags.util.Lang;
import me.obtarex.playerbags.util.Logger;
import me.obtarex.playerbags.util.PlayerData;
import me.obtarex.playerbags.util.Updater;
import me.obtarex.playerbags.util.config.Config;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class.
 */

public class PlayerBags extends JavaPlugin {

	/**
	 * A static instance of the plugin's main class.
	 */
	public static PlayerBags INSTANCE;
	
	/**
	 * The plugin's Updater instance.
	 */
	private Updater updater;
	
	/**
	 * The project ID for the plugin.
	 */
	private int id = 298545;
	/**
	 * The plugin's main name (without color).
	 */
	private String name = "PlayerBags";
	/**
	 * The plugin's version identification.
	 */
	private String versionID = "0.2";
	/**
	 * The API version ID.
	 */
	private String apiID = "1.14.4";
	
	/**
	 * Object used to save bags to file and load them back into memory on startup.
	 */
	private BagSaver saver;
	
	/**
	 * The global {@link YamlConfiguration} loaded through reading the en_US.yml language file.
	 */
	public static YamlConfiguration LANG;
	/**
	 * The global {@link File} that contains the language messages.
	 */
	public static File LANG_FILE;
	
	/**
	 * When the plugin is enabled do the following:
	 * <ul>
	 * 	<li> Create or load the config file. </li>
	 * 	<li> Load the language file. </li>
	 * 	<li> Register listeners and commands. </li>
	 * 	<li> Perform a check for an update if enabled. </li>
	 * </ul>
	 */
	@Override
	public void onEnable() {
		// Assigned first, so later steps and BagsHandler.saveBags can reach the plugin through it.
		INSTANCE = this;
		
		// Writes the bundled config if none exists, before any Config value is read below.
		saveDefaultConfig();
		// This only logs. The actual fallback to PAINTING happens where BagsHandler builds the
		// opener item.
		if (Material.getMaterial(Config.openerItem.get()) == null) Logger.error("Custom defined opener item is invalid ('" + Config.openerItem.get() + "') Defaulting to 'PAINTING'.");
		
		// Messages are needed by everything after this, so a failure disables the plugin and
		// returns before bags, commands or listeners are set up.
		try { this.loadLang(); }
		catch (Exception e) {
			Logger.error("Failed to load language file. This is a fatal error, disabling plugin...", e);
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		// BagsHandler.bags stays null until this assignment, so bags must be loaded before any
		// command or listener can reach the handler.
		saver = new BagSaver(this);
		BagsHandler.bags = saver.load();
		
		// Register Command Executors
		getCommand("bag").setExecutor(new CommandBag());
		getCommand("playerbags").setExecutor(new CommandPlayerbags());
		
		// Register Listeners
		getServer().getPluginManager().registerEvents(new BagEventsListener(), this);
		getServer().getPluginManager().registerEvents(new OpenerListener(), this);
		getServer().getPluginManager().registerEvents(new BagEditListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		
		Logger.info("Enabled " + name + " version " + versionID + " for Spigot " + apiID + ".");
		// Check for update
		if (Config.updater.get()) {
			// NO_DOWNLOAD only reports on the latest file; nothing is fetched or replaced.
			updater = new Updater(this, id, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
			
			Updater.UpdateResult result = updater.getResult();
			
			switch (result) {
			case FAIL_APIKEY:
				Logger.error("Failed to check for updates. Reason: invalid API key. Please correct the API key in the Updater configuration file.");
				break;
			case FAIL_BADID:
				Logger.error("Failed to check for updates. Reason: invalid project ID. Please report this issue to the plugin developer.");
				break;
			case FAIL_DBO:
				Logger.error("Failed to check for updates. Reason: failed to contact https://dev.bukkit.org/.");
				break;
			case FAIL_NOVERSION:
				Logger.error("Failed to check for updates. Reason: invalid version identification format. Please report this issue to the plugin developer.");
				break;
			case NO_UPDATE:
				Logger.info("PlayerBags is up-to-date.");
				break;
			case UPDATE_AVAILABLE:
				Logger.info("An update has been found (" + updater.getLatestName() + "). It can be download here: " + updater.getLatestFileLink() + ".");
				break;
			// Any other result is ignored without a message.
			default:
				break;
			}
		}
	}
	
	/**
	 * When the plugin is disabled do the following:
	 * <ul>
	 * 	<li> Save all bags to file, so they can be re-loaded on server start-up. </li>
	 * </ul>
	 */
	@Override
	public void onDisable() {
		// Each bag is saved in its own try, so one failure is logged and the remaining bags are
		// still written.
		for (Map.Entry<UUID, Bag> entry : BagsHandler.bags.entrySet()) {
			PlayerData data = new PlayerData(entry.getKey());
			
			try { data.save(entry.getValue()); }
			catch (Exception e) {
				Logger.error("Failed to save bag to file for player '" + getServer().getOfflinePlayer(entry.getKey()).getName() + "'."
					+ " Reason: " + e.getClass().getSimpleName() + ": " + e.getMessage() + ".", e);
			}
		}
	}
	
	/**
	 * Get the saver used for saving and loading bags to file.
	 * 
	 * @return BagSaver instance.
	 */
	public BagSaver getSaver() {
		return saver;
	}
	
	/**
	 * Get the plugin's printed name.
	 * 
	 * @return The plugin's printed name.
	 */
	public String getPluginName() { return name; }
	
	/**
	 * Get the plugin's version identification.
	 * 
	 * @return The plugin's version identification.
	 */
	public String getVersionID() { return versionID; }
	/**
	 * Get the plugin's corresponding API ID.
	 * 
	 * @return The plugin's API ID.
	 */
	public String getApiID() { return apiID; }
	
	/**
	 * Get the global language file.
	 * 
	 * @return The global language file.
	 */
	public File getLangFile() {
		return LANG_FILE;
	}
	
	/**
	 * Load the language file that dictates the messages that will be printed for certain events or that will be used in commands.
	 * 
	 * @return The loaded YamlConfiguration instance. (NOTE: This is accessible through PlayerBags.LANG.)
	 */
	public YamlConfiguration loadLang() {
		File lang = new File(getDataFolder(), File.separator + "lang" + File.separator + "en_US.yml");
		// When the file is missing, this tries to seed it from a bundled resource. If none is
		// found, it falls through to the default-filling below.
		if (!lang.exists()) {
			try {
				getDataFolder().mkdir();
				lang.getParentFile().mkdirs();
				
				// Resources are named by their path inside the jar
				InputStream defConfigStream = getResource("lang/en_US.yml");
				if (defConfigStream != null) {
					YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, StandardCharsets.UTF_8));
					defConfigStream.close();
					defConfig.save(lang);
					Lang.setFile(defConfig);
					
					return defConfig;
				}
			} catch (IOException e) {
				Logger.error("Failed to create language file. Reason: " + e.getClass().getSimpleName() + " (" + e.getMessage() + ")", e);
				Logger.error("This is a fatal error. Now disabling...");
				this.setEnabled(false);
			}
		}

		// Missing keys are filled from Lang defaults, so an empty or partial file still yields
		// every message.
		YamlConfiguration conf = YamlConfiguration.loadConfiguration(lang);
		// Fill in defaults for any missing messages
		for (Lang item : Lang.values()) {
			// Only keys with no string value are set, so messages edited in the file are kept.
			if (conf.getString(item.getPath()) == null) { conf.set(item.getPath(), item.getDefault()); }
		}

		Lang.setFile(conf);
		// Must be set before the save below, because getLangFile() returns LANG_FILE.
		PlayerBags.LANG = conf;
		PlayerBags.LANG_FILE = lang;
		try {
			// Writes any added defaults back to disk. If this fails, the plugin keeps running on
			// the in-memory config.
			conf.save(getLangFile());
		} catch (IOException e) {
			Logger.error("Failed to save en_US.yml. Reason: " + e.getClass().getSimpleName() + " (" + e.getMessage() + ")", e);
			Logger.error("Report this stack trace to plugin developer.");
			e.printStackTrace();
		}

		return conf;
	}
	
}
