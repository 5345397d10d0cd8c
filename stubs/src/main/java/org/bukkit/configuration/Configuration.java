// Stand-in for the Bukkit 1.14.4 API: a root configuration with defaults.
package org.bukkit.configuration;

import java.util.*;

public interface Configuration extends ConfigurationSection {
	void addDefault(String path, Object value);
	void addDefaults(Map<String, Object> defaults);
	void addDefaults(Configuration defaults);
	void setDefaults(Configuration defaults);
	Configuration getDefaults();
}
