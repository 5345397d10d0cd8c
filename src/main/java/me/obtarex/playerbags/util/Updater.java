package me.obtarex.playerbags.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Checks the dev.bukkit.org files API for a newer file of a project.
 * The check runs once, in the constructor; its outcome is read through {@link #getResult()}.
 * Settings are kept in plugins/Updater/config.yml (keys api-key and api-host).
 */
public class Updater {
	
	/**
	 * What the updater does when a newer file is found.
	 */
	public enum UpdateType {
		/**
		 * Only check and report; nothing is downloaded.
		 */
		NO_DOWNLOAD
	}
	
	/**
	 * The outcome of an update check.
	 */
	public enum UpdateResult {
		/**
		 * The API refused the request (HTTP 403): the API key is wrong.
		 */
		FAIL_APIKEY,
		/**
		 * The project has no files: the project ID is wrong.
		 */
		FAIL_BADID,
		/**
		 * The API could not be reached or gave an unusable answer.
		 */
		FAIL_DBO,
		/**
		 * The newest file's name has no " v&lt;version&gt;" part.
		 */
		FAIL_NOVERSION,
		/**
		 * The newest file is not newer than the running version.
		 */
		NO_UPDATE,
		/**
		 * The newest file is newer than the running version.
		 */
		UPDATE_AVAILABLE
	}
	
	private static final String DEFAULT_KEY = "PUT_API_KEY_HERE";
	private static final String DEFAULT_HOST = "https://servermods.forgesvc.net";
	private static final int TIMEOUT = 5000;
	// The version follows the last " v" of a file name, e.g. "PlayerBags v0.3".
	private static final Pattern VERSION = Pattern.compile("^\\d+(\\.\\d+)*");
	private static final Pattern NUMBER = Pattern.compile("^\\d{1,18}");
	
	private UpdateResult result;
	private String latestName;
	private String latestLink;
	
	/**
	 * Check for an update of a project right away.
	 * 
	 * @param plugin The plugin whose version is compared.
	 * @param id The project ID on dev.bukkit.org.
	 * @param file The plugin's jar file (unused with {@link UpdateType#NO_DOWNLOAD}).
	 * @param type What to do when an update is found.
	 * @param announce Whether to log a found update.
	 */
	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		File configFile = new File(plugin.getDataFolder().getParentFile(), "Updater/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		// Missing keys are written with their defaults, so the file can be edited afterwards.
		if (!config.contains("api-key") || !config.contains("api-host")) {
			if (!config.contains("api-key")) config.set("api-key", DEFAULT_KEY);
			if (!config.contains("api-host")) config.set("api-host", DEFAULT_HOST);
			try {
				configFile.getParentFile().mkdirs();
				config.save(configFile);
			} catch (IOException e) {
				// The check still runs on the defaults.
			}
		}
		String key = config.getString("api-key", DEFAULT_KEY);
		String host = config.getString("api-host", DEFAULT_HOST);
		
		result = check(host, key, id, plugin.getDescription().getVersion());
		if (announce && result == UpdateResult.UPDATE_AVAILABLE) {
			plugin.getLogger().info("An update has been found (" + latestName + "): " + latestLink);
		}
	}
	
	private UpdateResult check(String host, String key, int id, String current) {
		try {
			if (host.endsWith("/")) host = host.substring(0, host.length() - 1);
			HttpURLConnection conn = (HttpURLConnection) new URL(host + "/servermods/files?projectIds=" + id).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (key != null && !key.isEmpty() && !key.equals(DEFAULT_KEY)) conn.addRequestProperty("X-API-Key", key);
			
			int status = conn.getResponseCode();
			if (status == HttpURLConnection.HTTP_FORBIDDEN) return UpdateResult.FAIL_APIKEY;
			if (status != HttpURLConnection.HTTP_OK) return UpdateResult.FAIL_DBO;
			
			Object json;
			try (InputStream in = conn.getInputStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				json = JSONValue.parse(reader);
			}
			if (!(json instanceof JSONArray)) return UpdateResult.FAIL_DBO;
			JSONArray files = (JSONArray) json;
			if (files.isEmpty()) return UpdateResult.FAIL_BADID;
			
			// Files are listed oldest first.
			JSONObject latest = (JSONObject) files.get(files.size() - 1);
			String name = (String) latest.get("name");
			if (name == null) return UpdateResult.FAIL_DBO;
			
			int at = name.lastIndexOf(" v");
			Matcher version = VERSION.matcher(at < 0 ? "" : name.substring(at + 2));
			if (!version.find()) return UpdateResult.FAIL_NOVERSION;
			
			if (compare(version.group(), current) <= 0) return UpdateResult.NO_UPDATE;
			latestName = name;
			latestLink = (String) latest.get("downloadUrl");
			return UpdateResult.UPDATE_AVAILABLE;
		} catch (Exception e) {
			return UpdateResult.FAIL_DBO;
		}
	}
	
	/**
	 * Compare two versions part by part as numbers ("0.10" is newer than "0.9").
	 * A part's leading digits count; missing or non-numeric parts count as 0.
	 */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Long.compare(number(x, i), number(y, i));
			if (c != 0) return c;
		}
		return 0;
	}
	
	private static long number(String[] parts, int i) {
		if (i >= parts.length) return 0;
		Matcher m = NUMBER.matcher(parts[i].trim());
		return m.find() ? Long.parseLong(m.group()) : 0;
	}
	
	/**
	 * Get the outcome of the update check.
	 * 
	 * @return The result of the check.
	 */
	public UpdateResult getResult() {
		return result;
	}
	
	/**
	 * Get the name of the newer file, such as "PlayerBags v0.3".
	 * 
	 * @return The newer file's name, or null if no update was found.
	 */
	public String getLatestName() {
		return latestName;
	}
	
	/**
	 * Get the download link of the newer file.
	 * 
	 * @return The newer file's download link, or null if no update was found.
	 */
	public String getLatestFileLink() {
		return latestLink;
	}
	
}
