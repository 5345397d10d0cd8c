/*
 * Starts a test server with the updater switched on and checks its console output for the
 * update-check message in five cases: a newer file, the same version, an empty file list, a file
 * name without a version, and an address where nothing listens. In the file-list cases, the JSON
 * is written to a temp file and served by a FilesApi on a local port. The Updater's api-host
 * setting is pointed at that port, and the API is stopped once the server run has returned its
 * output.
 */
package me.obtarex.playerbags;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.filesapi.FilesApi;

/** The update check at start-up, against the stand-in of the files API. */
class UpdaterIT {

	@TempDir Path dir;

	private String startWithFiles(String json) throws Exception {
		Path files = dir.resolve("files.json");
		Files.write(files, json.getBytes(StandardCharsets.UTF_8));
		FilesApi api = FilesApi.start(0, files);
		try {
			// The host is built from whatever port api.port() reports, since the API was started
			// with port 0 rather than a fixed one.
			return startAgainst("http://127.0.0.1:" + api.port());
		} finally {
			// Runs even when the server run throws, so no FilesApi is left listening for the next
			// test.
			api.stop();
		}
	}

	private String startAgainst(String host) throws Exception {
		TestServer server = new TestServer(dir).config("updater: true\n");
		// The API host goes in the Updater's own config under plugins/Updater, while the plug-in's
		// config only turns updating on.
		server.write("plugins/Updater/config.yml", "api-host: " + host + "\n");
		return server.run();
	}

	@Test
	void aNewerFileIsReportedWithItsLink() throws Exception {
		String out = startWithFiles("[{\"name\": \"PlayerBags v0.1\", \"downloadUrl\": \"http://files.test/1\"},"
				+ " {\"name\": \"PlayerBags v0.3\", \"downloadUrl\": \"http://files.test/3\"}]");
		// With 0.1 and 0.3 listed, the 0.3 entry and its link are reported.
		assertTrue(out.contains("[INFO] [PlayerBags] An update has been found (PlayerBags v0.3). It can be download here: http://files.test/3."));
	}

	@Test
	void theSameVersionIsUpToDate() throws Exception {
		// A lone v0.2 entry counts as up-to-date, so the plug-in under test is at version 0.2.
		String out = startWithFiles("[{\"name\": \"PlayerBags v0.2\", \"downloadUrl\": \"http://files.test/2\"}]");
		assertTrue(out.contains("[INFO] [PlayerBags] PlayerBags is up-to-date."));
	}

	@Test
	void noFilesMeansABadProjectId() throws Exception {
		String out = startWithFiles("[]");
		assertTrue(out.contains("Failed to check for updates. Reason: invalid project ID."));
	}

	@Test
	void aNameWithoutVersionIsRefused() throws Exception {
		String out = startWithFiles("[{\"name\": \"PlayerBags\", \"downloadUrl\": \"http://files.test/x\"}]");
		assertTrue(out.contains("Failed to check for updates. Reason: invalid version identification format."));
	}

	@Test
	void nothingListeningFailsToContactTheApi() throws Exception {
		// Nothing is taken to listen on local port 1, so contacting the API fails, and the message
		// names dev.bukkit.org even though another host was set.
		String out = startAgainst("http://127.0.0.1:1");
		assertTrue(out.contains("[SEVERE] [PlayerBags] Failed to check for updates. Reason: failed to contact https://dev.bukkit.org/."));
	}
}
