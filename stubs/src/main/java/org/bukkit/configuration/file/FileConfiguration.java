// Stand-in for the Bukkit 1.14.4 API: a configuration kept in a file.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import org.bukkit.configuration.*;

public abstract class FileConfiguration extends MemoryConfiguration {
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public void save(String file) throws IOException { save(new File(file)); }

	public abstract String saveToString();

	public void load(File file) throws IOException, InvalidConfigurationException {
		load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
	}

	/**
	 * Passes the text on unchanged, unlike Bukkit, which rejoins its lines each ending in a
	 * newline.
	 */
	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		StringWriter text = new StringWriter();
		try (reader) {
			reader.transferTo(text);
		}
		loadFromString(text.toString());
	}

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
