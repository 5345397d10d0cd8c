// Stand-in for the Bukkit 1.14.4 API: an in-memory root configuration with defaults.
package org.bukkit.configuration;

import java.util.*;

public class MemoryConfiguration extends MemorySection implements Configuration {
	protected Configuration defaults;

	public void addDefault(String path, Object value) {
		if (defaults == null) defaults = new MemoryConfiguration();
		defaults.set(path, value);
	}

	public void addDefaults(Map<String, Object> values) { values.forEach(this::addDefault); }

	public void addDefaults(Configuration c) {
		for (String key : c.getKeys(true)) if (!c.isConfigurationSection(key)) addDefault(key, c.get(key));
	}

	/**
	 * Accepts null, which clears the defaults, where Bukkit rejects a null argument.
	 */
	public void setDefaults(Configuration defaults) { this.defaults = defaults; }
	public Configuration getDefaults() { return defaults; }
}
