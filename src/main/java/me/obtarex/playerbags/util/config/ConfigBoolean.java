package me.obtarex.playerbags.util.config;

import me.obtarex.playerbags.PlayerBags;

/**
 * A class for using Booleans in config.
 * 
 */
public class ConfigBoolean implements ConfigSetting {
	
	/**
	 * path is the config.yml key, and def is the value returned when that key holds no Boolean.
	 */
	private String path;
	private boolean def;
	
	
	/**
	 * Creates a new ConfigBoolean with the specified path and default value.
	 * 
	 * @param path The string path for this object
	 * @param def The default, fall-back boolean value
	 */
	public ConfigBoolean(String path, boolean def) {
		this.path = path;
		this.def = def;
	}
	
	
	/**
	 * Gets this object's corresponding value in config.yml. If the value turns out to 
	 * be invalid, the default value is returned instead.
	 */
	@Override
	public Boolean get() {
		// Only an actual Boolean passes. A quoted "true" loads as a String, and a missing or null
		// value also falls back to def.
		if (!isValidValue(PlayerBags.INSTANCE.getConfig().get(path))) {
			return def;
		}
		return PlayerBags.INSTANCE.getConfig().getBoolean(path);
	}
	
	
	/**
	 * Gets this object's default value, which is used as a fallback in case the
	 * corresponding value in config.yml is invalid.
	 */
	@Override
	public Boolean getDefault() {
		return def;
	}
	
	/**
	 * Gets whether a value is a valid Boolean.
	 */
	@Override
	public boolean isValidValue(Object value) {
		if (value != null && value.getClass().equals(Boolean.class)) {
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
