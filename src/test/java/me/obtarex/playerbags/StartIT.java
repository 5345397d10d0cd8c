/*
 * Starts the server with PlayerBags and checks the files it writes, what it logs, its fallback for
 * a bad opener item and its handling of stray bag files. Several tests run one folder more than
 * once, so a later start reads what the earlier stop saved.
 */
package me.obtarex.playerbags;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import me.obtarex.playerbags.util.Lang;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.server.StubServer;

/** Start, stop and start again. */
class StartIT {

	@TempDir Path dir;

	@Test
	void startWritesItsFilesRegistersAndLogs() throws Exception {
		TestServer server = new TestServer(dir);
		String out = server.run("join Alice", "Alice: /bag", "Alice show", "playerbags");

		assertTrue(out.contains("[INFO] [PlayerBags] Enabled PlayerBags version 0.2 for Spigot 1.14.4."));
		assertTrue(server.file("plugins/PlayerBags/config.yml").contains("open-bag-item: true"));
		String lang = server.file("plugins/PlayerBags/lang/en_US.yml");
		// Every Lang entry's path must be a key in the written language file; a missing one fails
		// with that path as the message.
		for (Lang message : Lang.values()) assertTrue(lang.contains(message.getPath() + ":"), message.getPath());
		// The join listener gives the opener; /bag takes it back; /playerbags answers the console.
		assertTrue(out.contains("[to Alice] [PlayerBags] Put your bag back into a locker."));
		assertFalse(out.contains("[show Alice] inventory 0: PAINTING"));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] PlayerBags plugin version 0.2"));
	}

	@Test
	void unknownOpenerItemIsLoggedAndFallsBackToAPainting() throws Exception {
		// The opener item is set under the nested opener.item key. The unknown name is logged as
		// SEVERE, and a painting with the default name and lore is given.
		String out = new TestServer(dir).config("opener:\n  item: NO_SUCH_ITEM\n").run("join Alice", "Alice show");

		assertTrue(out.contains("[SEVERE] [PlayerBags] Custom defined opener item is invalid ('NO_SUCH_ITEM') Defaulting to 'PAINTING'."));
		assertTrue(out.contains("[show Alice] inventory 0: PAINTING x1 \"Bag\" lore=[Right click to open your bag.]"));
	}

	@Test
	void bagsAreSavedAtStopAndLoadedAtStart() throws Exception {
		TestServer server = new TestServer(dir).config("open-bag-item: false\n");
		// The first run makes the bag large. The second shrinks it to medium and stores a named,
		// enchanted sword and 20 stone, which the third run reads back in 27 slots.
		server.run("join Alice", "playerbags size Alice l");
		// A bag made smaller keeps its new size too.
		server.run("join Alice", "give Alice DIAMOND_SWORD 1 DURABILITY:3 Excalibur", "give Alice STONE 20",
				"playerbags size Alice m", "Alice: /bag", "Alice click 0 SHIFT_LEFT bottom", "Alice click 1 SHIFT_LEFT bottom");

		UUID alice = StubServer.offlineUUID("Alice");
		assertTrue(Files.exists(dir.resolve("plugins/PlayerBags/bags/" + alice + ".yml")));
		String out = server.run("join Alice", "Alice: /bag", "Alice show");
		assertTrue(out.contains("[show Alice] open: Alice's Bag (27 slots)"));
		assertTrue(out.contains("[show Alice] top 0: DIAMOND_SWORD x1 \"Excalibur\" enchants={DURABILITY=3}"));
		assertTrue(out.contains("[show Alice] top 1: STONE x20"));
	}

	@Test
	void filesInTheBagsFolderThatHoldNoSavedBagDoNotStopTheStart() throws Exception {
		TestServer server = new TestServer(dir);
		UUID bob = StubServer.offlineUUID("Bob");
		// A file that is not a bag and a bag file with empty contents and size tiny are placed
		// before start. The start must still finish, and tiny gives a 9-slot bag.
		server.write("plugins/PlayerBags/bags/notes.txt", "backup\n");
		// The form PlayerData.createDefaults writes: an empty section for the contents.
		server.write("plugins/PlayerBags/bags/" + bob + ".yml", "owner: Bob\nsize: tiny\ncontents: {}\n");
		String out = server.run("join Bob", "Bob rightclick air", "Bob show");

		assertTrue(out.contains("[INFO] [PlayerBags] Enabled PlayerBags version 0.2 for Spigot 1.14.4."));
		assertTrue(out.contains("[show Bob] open: Bob's Bag (9 slots)"));
	}
}
