// Stand-in for the Bukkit 1.14.4 API: YAML configurations over snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.configuration.*;
import org.bukkit.configuration.serialization.*;
import org.bukkit.inventory.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.*;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		DumperOptions opts = new DumperOptions();
		opts.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		opts.setWidth(4096);
		Map<?, ?> plain = (Map<?, ?>) toYaml(this);
		return plain.isEmpty() ? "" : new Yaml(opts).dump(plain);
	}

	/** Sections become maps, arrays lists, serializable objects tagged maps. */
	private static Object toYaml(Object o) {
		if (o instanceof ConfigurationSection) o = ((ConfigurationSection) o).getValues(false);
		if (o instanceof ConfigurationSerializable) {
			Map<String, Object> m = new LinkedHashMap<>();
			// Tags with the class name, where Bukkit uses the alias registered for the class when
			// there is one.
			m.put("==", o.getClass().getName());
			m.putAll(((ConfigurationSerializable) o).serialize());
			o = m;
		}
		if (o instanceof Object[]) o = Arrays.asList((Object[]) o);
		if (o instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<>();
			((Map<?, ?>) o).forEach((k, v) -> m.put(String.valueOf(k), toYaml(v)));
			return m;
		}
		if (o instanceof Collection) {
			List<Object> l = new ArrayList<>();
			for (Object x : (Collection<?>) o) l.add(toYaml(x));
			return l;
		}
		if (o instanceof Enum) return ((Enum<?>) o).name();
		return o == null || o instanceof String || o instanceof Number || o instanceof Boolean ? o : String.valueOf(o);
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object input;
		try {
			input = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
		} catch (RuntimeException e) {
			throw new InvalidConfigurationException(String.valueOf(e.getMessage()));
		}
		if (input != null && !(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
		if (input != null) toSections((Map<?, ?>) input, this);
	}

	private static void toSections(Map<?, ?> input, ConfigurationSection section) {
		input.forEach((k, v) -> {
			if (v instanceof Map && !((Map<?, ?>) v).containsKey("==")) toSections((Map<?, ?>) v, section.createSection(String.valueOf(k)));
			else section.set(String.valueOf(k), fromYaml(v));
		});
	}

	/** Lists stay lists (nulls kept), maps tagged as ItemStack become ItemStacks. */
	private static Object fromYaml(Object o) {
		if (o instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object x : (List<?>) o) l.add(fromYaml(x));
			return l;
		}
		if (!(o instanceof Map)) return o;
		Map<String, Object> m = new LinkedHashMap<>();
		((Map<?, ?>) o).forEach((k, v) -> m.put(String.valueOf(k), fromYaml(v)));
		// Only maps tagged with the ItemStack class name are rebuilt as objects, where Bukkit
		// rebuilds any registered serializable type.
		return ItemStack.class.getName().equals(m.get("==")) ? ItemStack.deserialize(m) : m;
	}

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
			// empty
		} catch (Exception e) {
			Logger.getLogger("").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (Exception e) {
			Logger.getLogger("").log(Level.SEVERE, "Cannot load configuration from stream", e);
		}
		return config;
	}
}
