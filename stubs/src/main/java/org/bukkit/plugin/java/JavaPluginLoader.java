// Stand-in for the Bukkit 1.14.4 API: loads, enables and disables plug-in jars.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.jar.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.plugin.*;

/**
 * Unlike Bukkit's JavaPluginLoader, which implements PluginLoader, this stub is a plain class that
 * calls onLoad itself inside loadPlugin, while Bukkit leaves that to the server; enabling and
 * disabling here fire no PluginEnableEvent or PluginDisableEvent.
 */
public final class JavaPluginLoader {
	private final Server server;
	private final List<PluginClassLoader> loaders = new CopyOnWriteArrayList<>();

	public JavaPluginLoader(Server server) { this.server = server; }

	public static PluginDescriptionFile getPluginDescription(File jar) throws IOException {
		try (JarFile jf = new JarFile(jar)) {
			if (jf.getJarEntry("plugin.yml") == null) throw new FileNotFoundException("Jar does not contain plugin.yml");
			try (InputStream in = jf.getInputStream(jf.getJarEntry("plugin.yml"))) {
				return new PluginDescriptionFile(in);
			}
		}
	}

	/** Reads plugin.yml, makes the plug-in's class loader and main class instance (data folder plugins/NAME), calls onLoad. */
	public Plugin loadPlugin(File jar) throws Exception {
		PluginDescriptionFile desc = getPluginDescription(jar);
		PluginClassLoader loader = new PluginClassLoader(desc, new File(jar.getParentFile(), desc.getName()), jar);
		loaders.add(loader);
		JavaPlugin plugin = (JavaPlugin) Class.forName(desc.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.getLogger().info("Loading " + desc.getFullName());
		plugin.onLoad();
		return plugin;
	}

	public void enablePlugin(Plugin plugin) { setEnabled(plugin, true); }
	public void disablePlugin(Plugin plugin) { setEnabled(plugin, false); }

	private void setEnabled(Plugin plugin, boolean on) {
		if (plugin.isEnabled() == on) return;
		String name = plugin.getDescription().getFullName();
		plugin.getLogger().info((on ? "Enabling " : "Disabling ") + name);
		try {
			((JavaPlugin) plugin).setEnabled(on);
		} catch (Throwable t) {
			server.getLogger().log(Level.SEVERE, "Error occurred while " + (on ? "enabling " : "disabling ") + name + " (Is it up to date?)", t);
		}
	}

	/** One per plug-in; a class not in the plug-in's jar is looked up in the other plug-ins' jars. */
	final class PluginClassLoader extends URLClassLoader {
		final Server server = JavaPluginLoader.this.server;
		final PluginDescriptionFile description;
		final File dataFolder, file;

		PluginClassLoader(PluginDescriptionFile description, File dataFolder, File file) throws IOException {
			super(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
			this.description = description;
			this.dataFolder = dataFolder;
			this.file = file;
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return findOwn(name);
			} catch (ClassNotFoundException e) {
				for (PluginClassLoader other : loaders) {
					try {
						if (other != this) return other.findOwn(name);
					} catch (ClassNotFoundException ignored) {
						// next plug-in
					}
				}
				throw e;
			}
		}

		private synchronized Class<?> findOwn(String name) throws ClassNotFoundException {
			Class<?> c = findLoadedClass(name);
			return c != null ? c : super.findClass(name);
		}
	}
}
