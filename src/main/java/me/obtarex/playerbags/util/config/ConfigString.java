package me.obtarex.playerbags.util.config;

import me.obtarex.playerbags.PlayerBags;

import org.bukkit.ChatColor;

/**
 * A class for using Strings in config.
 * 
 */
public class ConfigString implements ConfigSetting {
	
	private String path;
	private String def;
	
	
	/**
	 * Creates a new ConfigString with the specified path and default value.
	 * 
	 * @param path The string path for this object
	 * @param def The default, fall-back String value
	 */
	public ConfigString(String path, String def) {
		this.path = path;
		this.def = def;
	}
	
	
	/**
	 * Gets this object's corresponding value in config.yml. If the value turns out to 
	 * be invalid, the default value is returned instead.
	 */
	@Override
	public String get() {
		// Numbers, booleans and lists in config.yml are not Strings, so a lore written as a YAML
		// list falls back to def.
		if (!isValidValue(PlayerBags.INSTANCE.getConfig().get(path))) {
			return def;
		}
		return PlayerBags.INSTANCE.getConfig().getString(path);
	}
	
	/**
	 * Gets this object's corresponding value in config.yml. If the value turns out to 
	 * be invalid, the default value is returned instead.
	 * The value will be translated from '&' color codes to color and styling.
	 */
	public String color() {
		// Both branches translate '&' codes, so the default is colored too, while get() returns
		// the codes untranslated.
		if (!isValidValue(PlayerBags.INSTANCE.getConfig().get(path))) {
			// def is passed straight to translateAlternateColorCodes, so it must be non-null.
			return ChatColor.translateAlternateColorCodes('&', def);
		}
		return ChatColor.translateAlternateColorCodes('&', PlayerBags.INSTANCE.getConfig().getString(path));
	}
	
	
	/**
	 * Gets this object's default value, which is used as a fallback in case the
	 * corresponding value in config.yml is invalid.
	 */
	@Override
	public String getDefault() {
		return def;
	}
	
	/**
	 * Gets whether a value is a valid String.
	 */
	@Override
	public boolean isValidValue(Object value) {
		if (value != null && value.getClass().equals(String.class)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the path of this config option.
	 * 
	 *@return Path
	 */
	@Override
	public String getPath() {
		return path;
	}
}
