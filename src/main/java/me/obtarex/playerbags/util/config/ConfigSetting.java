package me.obtarex.playerbags.util.config;

/**
 * A base class for objects which are strongly related to config.yml.
 * 
 */
public interface ConfigSetting {
	
	/**
	 * Implementations return getDefault() when isValidValue rejects the value at getPath().
	 */
	public Object get();
	
	public Object getDefault();
	
	public boolean isValidValue(Object value);
	
	public String getPath();
}
