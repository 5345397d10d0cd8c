/*
 * Runs /bag on a full server and checks the printed transcript. Under the default config a joining
 * player already holds the opener, so /bag takes it back and a second /bag gives it again. With
 * open-bag-item false, /bag opens the player's own bag instead. The last test covers refusals for
 * the console, a revoked permission and a full inventory.
 */
package me.obtarex.playerbags;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The /bag command. */
class BagCommandIT {

	@TempDir Path dir;

	@Test
	void bagTakesTheOpenerBackAndGivesItAgain() throws Exception {
		String out = new TestServer(dir).run("join Alice", "Alice: /bag", "Alice show", "Alice: /bag", "Alice show");

		assertTrue(out.contains("[to Alice] [PlayerBags] Put your bag back into a locker.\n[show Alice] open: none\n"));
		assertTrue(out.contains("[to Alice] [PlayerBags] You've received your bag.\n[show Alice] open: none\n[show Alice] inventory 0: PAINTING x1 \"Bag\""));
	}

	@Test
	void withoutTheOpenerItemBagOpensTheOwnBag() throws Exception {
		String out = new TestServer(dir).config("open-bag-item: false\n").run("join Alice", "Alice: /bag", "Alice show");

		assertTrue(out.contains("Alice opened Alice's Bag"));
		assertTrue(out.contains("[show Alice] open: Alice's Bag (9 slots)"));
		assertFalse(out.contains("inventory 0: PAINTING"));
	}

	@Test
	void consoleMissingPermissionAndFullInventoryAreRefused() throws Exception {
		TestServer server = new TestServer(dir);
		server.start("join Alice", "join Bob", "Alice: /bag");
		// Thirty-six stacks of 64 fill every storage slot; slot 0 is free only because the
		// preceding /bag took the opener back.
		for (int i = 0; i < 36; i++) server.send("give Alice STONE 64");
		String out = server.send("Alice: /bag", "Alice show", "bag", "perm Bob playerbags.bag false", "Bob: /bag", "Bob show") + server.stop();

		assertTrue(out.contains("[to Alice] [PlayerBags] Your inventory is full."));
		// With (?s) the .* spans lines, so this fails if any shown inventory slot of the first
		// player holds the painting.
		assertFalse(out.matches("(?s).*\\[show Alice\\] inventory \\d+: PAINTING.*"));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] This action is for players only."));
		assertTrue(out.contains("[to Bob] [PlayerBags] You do not have access to your bag!"));
		assertTrue(out.contains("[show Bob] inventory 0: PAINTING x1"));
	}
}
