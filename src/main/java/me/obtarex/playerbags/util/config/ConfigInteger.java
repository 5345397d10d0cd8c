package me.obtarex.playerbags.util.config;

import me.obtarex.playerbags.PlayerBags;

/**
 * A class for using integers in config.
 * 
 */
public class ConfigInteger implements ConfigSetting {
	
	private String path;
	private int def;
	
	
	/**
	 * Creates a new ConfigInteger with the specified path and default value.
	 * 
	 * @param path The string path for this object
	 * @param def The default, fall-back integer value
	 */
	public ConfigInteger(String path, int def) {
		this.path = path;
		this.def = def;
	}
	
	
	/**
	 * Gets this object's corresponding value in config.yml. If the value turns out to 
	 * be invalid, the default value is returned instead.
	 */
	@Override
	public Integer get() {
		// Only a value loaded as Integer passes. Decimals like 2.5 and numbers too large for int
		// load as other types and fall back to def.
		if (!isValidValue(PlayerBags.INSTANCE.getConfig().get(path))) {
			return def;
		}
		return PlayerBags.INSTANCE.getConfig().getInt(path);
	}
	
	
	/**
	 * Gets this object's default value, which is used as a fallback in case the
	 * corresponding value in config.yml is invalid.
	 */
	@Override
	public Integer getDefault() {
		return def;
	}
	
	/**
	 * Gets whether a value is a valid Integer.
	 */
	@Override
	public boolean isValidValue(Object value) {
		// Exact class comparison, so Long or Double values are rejected rather than narrowed by
		// getInt.
		if (value != null && value.getClass().equals(Integer.class)) {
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
