/*
 * Checks who may change a bag's contents through the open view. A helper puts stone into the
 * owner's top slot 0, and the tests read the click and drag results and a final show from the
 * transcript.
 */
package me.obtarex.playerbags;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Who may edit a bag. */
class BagEditIT {

	@TempDir Path dir;

	/**
	 * The server is left running, so callers can send more lines and must stop it themselves. With
	 * open-bag-item false, /bag opens the bag at once, and the shift-click moves the five stone
	 * into it.
	 */
	private TestServer aliceWithStoneInHerBag() throws Exception {
		TestServer server = new TestServer(dir).config("open-bag-item: false\n");
		server.start("join Alice", "give Alice STONE 5", "Alice: /bag", "Alice click 0 SHIFT_LEFT bottom");
		return server;
	}

	@Test
	void theOwnerEditsOnlyWithTheBagPermission() throws Exception {
		TestServer server = aliceWithStoneInHerBag();
		String out = server.send("Alice click 0 LEFT top", "Alice click 0 LEFT top", "perm Alice playerbags.bag false",
				"Alice click 0 LEFT top", "Alice show") + server.stop();

		// The first click lifts the stack to the cursor and the second puts it back, so both must
		// be done before the permission is revoked.
		assertTrue(out.contains("Alice clicked top 0: done\nAlice clicked top 0: done\n"));
		assertTrue(out.contains("[to Alice] [PlayerBags] You do not have access to your bag!\nAlice clicked top 0: cancelled"));
		assertTrue(out.contains("[show Alice] top 0: STONE x5"));
		assertFalse(out.contains("[show Alice] cursor"));
	}

	@Test
	void anotherPlayerNeedsTheEditPermission() throws Exception {
		TestServer server = aliceWithStoneInHerBag();
		// The viewer has the command and playerbags.bag.other permissions but not the edit one,
		// and holds the four dirt on the cursor before opening the view, so the drag tries to
		// place dirt.
		String out = server.send("join Bob", "perm Bob playerbags.command true", "perm Bob playerbags.bag.other true",
				"give Bob DIRT 4", "Bob click 0 LEFT bottom", "Bob: /playerbags view Alice", "Bob click 0 LEFT top",
				"Bob drag 3,4 top", "Bob show") + server.stop();

		assertTrue(out.contains("Bob opened Alice's Bag"));
		assertTrue(out.contains("[to Bob] [PlayerBags] You are not allowed to take from other's bags.\nBob clicked top 0: cancelled"));
		assertTrue(out.contains("[to Bob] [PlayerBags] You are not allowed to take from other's bags.\nBob dragged: cancelled"));
		assertTrue(out.contains("[show Bob] top 0: STONE x5\n"));
		assertFalse(out.contains("[show Bob] top 3"));

		// The same folder is restarted. The stone is still in the bag, and as an operator the
		// viewer's click goes through and lifts it.
		out = server.start("join Alice", "join Bob", "op Bob", "Bob: /playerbags view Alice",
				"Bob click 0 LEFT top", "Bob show") + server.stop();
		assertTrue(out.contains("Bob clicked top 0: done"));
		assertTrue(out.contains("[show Bob] cursor: STONE x5"));
	}
}
