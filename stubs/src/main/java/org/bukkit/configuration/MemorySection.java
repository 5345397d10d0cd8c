// Stand-in for the Bukkit 1.14.4 API: a configuration section kept in a map.
package org.bukkit.configuration;

import java.util.*;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final Configuration root;
	private final ConfigurationSection parent;
	private final String path, fullPath;

	protected MemorySection() {
		root = (Configuration) this;
		parent = null;
		path = fullPath = "";
	}

	protected MemorySection(ConfigurationSection parent, String path) {
		this.parent = parent;
		this.path = path;
		this.root = parent.getRoot();
		this.fullPath = createPath(parent, path);
	}

	public static String createPath(ConfigurationSection section, String key) {
		String base = section.getCurrentPath();
		return base.isEmpty() ? key : key.isEmpty() ? base : base + "." + key;
	}

	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(getValues(deep).keySet()); }

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> out = new LinkedHashMap<>();
		map.forEach((k, v) -> {
			out.put(k, v);
			if (deep && v instanceof ConfigurationSection) ((ConfigurationSection) v).getValues(true).forEach((k2, v2) -> out.put(k + "." + k2, v2));
		});
		return out;
	}

	public boolean contains(String path) { return get(path) != null; }
	public boolean isSet(String path) { return get(path, null) != null; }
	public String getCurrentPath() { return fullPath; }
	public String getName() { return path; }
	public Configuration getRoot() { return root; }
	public ConfigurationSection getParent() { return parent; }
	public Object get(String path) { return get(path, getDefault(path)); }

	public Object get(String path, Object def) {
		if (path.isEmpty()) return this;
		MemorySection s = walk(path, false);
		Object v = s == null ? null : s.map.get(last(path));
		return v == null ? def : v;
	}

	/** The section holding the last part of the path (created on the way if asked), or null. */
	private MemorySection walk(String path, boolean create) {
		MemorySection section = this;
		// Paths are always split at '.', where Bukkit uses the separator set in the root's
		// options.
		String[] parts = path.split("\\.", -1);
		for (int i = 0; i < parts.length - 1; i++) {
			Object o = section.map.get(parts[i]);
			if (!(o instanceof MemorySection)) {
				if (!create) return null;
				section.map.put(parts[i], o = new MemorySection(section, parts[i]));
			}
			section = (MemorySection) o;
		}
		return section;
	}

	private static String last(String path) { return path.substring(path.lastIndexOf('.') + 1); }

	public void set(String path, Object value) {
		MemorySection s = walk(path, value != null);
		if (s != null && value == null) s.map.remove(last(path));
		else if (s != null) s.map.put(last(path), value);
	}

	public ConfigurationSection createSection(String path) {
		MemorySection s = walk(path, true), created = new MemorySection(s, last(path));
		s.map.put(last(path), created);
		return created;
	}

	public ConfigurationSection createSection(String path, Map<?, ?> values) {
		ConfigurationSection section = createSection(path);
		values.forEach((k, v) -> {
			if (v instanceof Map) section.createSection(String.valueOf(k), (Map<?, ?>) v);
			else section.set(String.valueOf(k), v);
		});
		return section;
	}

	protected Object getDefault(String path) {
		Configuration defaults = root.getDefaults();
		return defaults == null ? null : defaults.get(createPath(this, path));
	}

	private static boolean isScalar(Object o) { return o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character; }

	public String getString(String path) {
		Object def = getDefault(path);
		return getString(path, isScalar(def) ? def.toString() : null);
	}

	/** Numbers and booleans are given as text too. */
	public String getString(String path, String def) {
		Object val = get(path, def);
		// A list or section value gives def here, where Bukkit gives the value's toString;
		// getString(path) likewise passes null for such a default.
		return isScalar(val) ? String.valueOf(val) : def;
	}

	public int getInt(String path) {
		Object def = getDefault(path);
		return getInt(path, def instanceof Number ? ((Number) def).intValue() : 0);
	}

	public int getInt(String path, int def) {
		Object val = get(path, def);
		return val instanceof Number ? ((Number) val).intValue() : def;
	}

	public boolean getBoolean(String path) { return getBoolean(path, Boolean.TRUE.equals(getDefault(path))); }

	public boolean getBoolean(String path, boolean def) {
		Object val = get(path, def);
		return val instanceof Boolean ? (Boolean) val : def;
	}

	public List<?> getList(String path) {
		Object def = getDefault(path);
		return getList(path, def instanceof List ? (List<?>) def : null);
	}

	public List<?> getList(String path, List<?> def) {
		Object val = get(path, def);
		return val instanceof List ? (List<?>) val : def;
	}

	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<>();
		List<?> list = getList(path);
		if (list != null) for (Object o : list) if (isScalar(o)) out.add(String.valueOf(o));
		return out;
	}

	/** Own section, else an empty new one when the defaults have a section there. */
	public ConfigurationSection getConfigurationSection(String path) {
		Object val = get(path, null);
		if (val != null) return val instanceof ConfigurationSection ? (ConfigurationSection) val : null;
		return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
	}

	public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

	@Override
	public String toString() { return getClass().getSimpleName() + "[path='" + fullPath + "', values=" + map + "]"; }
}
