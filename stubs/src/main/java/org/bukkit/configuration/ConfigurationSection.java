// Stand-in for the Bukkit 1.14.4 API: a configuration section (dotted paths).
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	Map<String, Object> getValues(boolean deep);
	boolean contains(String path);
	boolean isSet(String path);
	String getCurrentPath();
	String getName();
	Configuration getRoot();
	ConfigurationSection getParent();
	Object get(String path);
	Object get(String path, Object def);
	void set(String path, Object value);
	ConfigurationSection createSection(String path);
	ConfigurationSection createSection(String path, Map<?, ?> map);
	String getString(String path);
	String getString(String path, String def);
	int getInt(String path);
	int getInt(String path, int def);
	boolean getBoolean(String path);
	boolean getBoolean(String path, boolean def);
	List<?> getList(String path);
	List<?> getList(String path, List<?> def);
	List<String> getStringList(String path);
	ConfigurationSection getConfigurationSection(String path);
	boolean isConfigurationSection(String path);
}
