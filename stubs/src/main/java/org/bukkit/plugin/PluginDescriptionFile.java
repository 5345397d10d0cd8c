// Stand-in for the Bukkit 1.14.4 API: the contents of plugin.yml.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;
import org.bukkit.permissions.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.*;

public final class PluginDescriptionFile {
	private final String name, version, main;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
	private final List<Permission> permissions = new ArrayList<>();
	private final List<String> depend = new ArrayList<>(), softDepend = new ArrayList<>();

	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
		name = pluginName;
		version = pluginVersion;
		main = mainClass;
	}

	public PluginDescriptionFile(InputStream stream) {
		Object o = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
		Map<?, ?> map = o instanceof Map ? (Map<?, ?>) o : Map.of();
		// Bukkit throws its checked InvalidDescriptionException here, checks the name's characters
		// and turns spaces into underscores; none of that happens here.
		if (map.get("name") == null || map.get("main") == null || map.get("version") == null) throw new IllegalArgumentException("plugin.yml needs name, main and version");
		name = String.valueOf(map.get("name"));
		main = String.valueOf(map.get("main"));
		version = String.valueOf(map.get("version"));
		if (map.get("depend") instanceof List) for (Object d : (List<?>) map.get("depend")) depend.add(String.valueOf(d));
		if (map.get("softdepend") instanceof List) for (Object d : (List<?>) map.get("softdepend")) softDepend.add(String.valueOf(d));
		if (map.get("commands") instanceof Map) ((Map<?, ?>) map.get("commands")).forEach((k, v) -> {
			Map<String, Object> c = new LinkedHashMap<>();
			if (v instanceof Map) ((Map<?, ?>) v).forEach((a, b) -> c.put(String.valueOf(a), b));
			commands.put(String.valueOf(k), c);
		});
		if (map.get("permissions") instanceof Map) ((Map<?, ?>) map.get("permissions")).forEach((k, v) -> {
			Object def = v instanceof Map ? ((Map<?, ?>) v).get("default") : null;
			// An unknown default becomes OP here; Bukkit rejects it.
			permissions.add(new Permission(String.valueOf(k), def == null ? null : PermissionDefault.getByName(String.valueOf(def))));
		});
	}

	public String getName() { return name; }
	public String getVersion() { return version; }
	public String getMain() { return main; }
	public List<String> getDepend() { return depend; }
	public List<String> getSoftDepend() { return softDepend; }
	public String getFullName() { return name + " v" + version; }
	public Map<String, Map<String, Object>> getCommands() { return commands; }
	public List<Permission> getPermissions() { return permissions; }
}
