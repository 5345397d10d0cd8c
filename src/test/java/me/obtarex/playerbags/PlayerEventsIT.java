/*
 * Checks what PlayerBags does when a player dies and respawns, and the cooldown a click puts on
 * opening containers. The first two tests start from shared lines that put five stone into the
 * bag.
 */
package me.obtarex.playerbags;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Join, death, respawn and the container cooldown. */
class PlayerEventsIT {

	@TempDir Path dir;

	/**
	 * The opener sits in slot 0, so the given stone is in slot 1. That slot is shift-moved into
	 * the opened bag, and then the bag is closed.
	 */
	private static final String[] STONE_IN_BAG = { "join Alice", "give Alice STONE 5", "Alice rightclick air",
			"Alice click 1 SHIFT_LEFT bottom", "Alice close" };

	@Test
	void deathKeepsTheOpenerClearsTheBagAndRespawnGivesTheOpenerBack() throws Exception {
		TestServer server = new TestServer(dir).config("clear-bag-on-death: true\n");
		String out = server.start(STONE_IN_BAG) + server.send("Alice die", "Alice respawn", "Alice show", "Alice rightclick air", "Alice show")
				+ server.stop();

		// The empty drop list shows the opener is not among the death drops.
		assertTrue(out.contains("Alice died; dropped: []"));
		assertTrue(out.contains("[to Alice] [PlayerBags] You lost all your items in your bag..."));
		assertTrue(out.contains("Alice respawned\n[show Alice] open: none\n[show Alice] inventory 0: PAINTING x1"));
		assertFalse(out.contains("top 0: STONE"));
	}

	@Test
	void theBagIsKeptWithTheKeepPermissionOrWithoutClearing() throws Exception {
		TestServer server = new TestServer(dir).config("clear-bag-on-death: true\n");
		server.start(STONE_IN_BAG);
		String out = server.send("perm Alice playerbags.bag.keep true", "Alice die", "Alice respawn", "Alice rightclick air", "Alice show")
				+ server.stop();
		assertFalse(out.contains("You lost all your items"));
		assertTrue(out.contains("[show Alice] top 0: STONE x5"));

		// This uses a subfolder because the constructor copies the jar into plugins/, and
		// Files.copy fails once that file exists. No config is written, the bundled defaults
		// apply, and the bag is kept.
		TestServer off = new TestServer(dir.resolve("off"));
		out = off.start(STONE_IN_BAG) + off.send("Alice die", "Alice respawn", "Alice rightclick air", "Alice show") + off.stop();
		assertFalse(out.contains("You lost all your items"));
		assertTrue(out.contains("[show Alice] top 0: STONE x5"));
	}

	@Test
	void aClickPutsContainersOnCooldownFor40Ticks() throws Exception {
		// After the click in the chest view, container right-clicks are cancelled while a stone
		// block is allowed. 39 ticks later a barrel is still cancelled; one tick more, 40 in all,
		// a furnace is allowed.
		String out = new TestServer(dir).config("open-bag-item: false\n").run("join Alice", "Alice rightclick CHEST",
				"Alice click 5 LEFT bottom", "Alice rightclick CHEST", "Alice rightclick ORANGE_SHULKER_BOX", "Alice rightclick STONE",
				"wait 39", "Alice rightclick BARREL", "wait 1", "Alice rightclick FURNACE");

		assertTrue(out.contains("Alice right-clicked CHEST: allowed\n"));
		assertTrue(out.contains("Alice right-clicked CHEST: cancelled\n"));
		assertTrue(out.contains("Alice right-clicked ORANGE_SHULKER_BOX: cancelled\n"));
		assertTrue(out.contains("Alice right-clicked STONE: allowed\n"));
		assertTrue(out.contains("Alice right-clicked BARREL: cancelled\n"));
		assertTrue(out.contains("Alice right-clicked FURNACE: allowed\n"));
	}
}
