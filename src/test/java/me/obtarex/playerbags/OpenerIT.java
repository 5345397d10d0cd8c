/*
 * Checks the opener item. Right-clicking it opens the bag. It can be neither dropped nor moved
 * into another inventory, whether by shift-click or by placing it from the cursor.
 */
package me.obtarex.playerbags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The opener item. */
class OpenerIT {

	@TempDir Path dir;

	@Test
	void rightClickWithTheOpenerOpensTheBag() throws Exception {
		String out = new TestServer(dir).run("join Alice", "Alice rightclick air", "Alice show");

		// The event comes once per hand; the bag opens once.
		assertEquals(2, out.split("Alice opened Alice's Bag").length);
		// Splitting gave two parts, so the phrase occurs exactly once. The show output follows it,
		// so no trailing empty part is dropped. The interaction itself is also cancelled.
		assertTrue(out.contains("Alice right-clicked AIR: cancelled"));
		assertTrue(out.contains("[show Alice] open: Alice's Bag (9 slots)"));
	}

	@Test
	void theOpenerCannotBeDropped() throws Exception {
		String out = new TestServer(dir).run("join Alice", "Alice drop", "Alice show");

		assertTrue(out.contains("[to Alice] [PlayerBags] You can not drop your bag."));
		assertTrue(out.contains("[show Alice] inventory 0: PAINTING x1"));
	}

	@Test
	void theOpenerCannotBeShiftMovedIntoTheBag() throws Exception {
		// Bottom slot 0 holds the opener. After the refused shift-click the view is closed and the
		// opener is still in slot 0.
		String out = new TestServer(dir).run("join Alice", "Alice rightclick air", "Alice click 0 SHIFT_LEFT bottom", "Alice show");

		assertTrue(out.contains("Alice clicked bottom 0: cancelled"));
		assertTrue(out.contains("[to Alice] [PlayerBags] You can not move your bag to another inventory."));
		assertTrue(out.contains("[show Alice] open: none\n[show Alice] inventory 0: PAINTING x1"));
	}

	@Test
	void theOpenerCannotBePlacedIntoAnotherInventory() throws Exception {
		// The first click lifts the opener onto the cursor; the second tries to put it into the
		// bag's slot 4.
		String out = new TestServer(dir).run("join Alice", "Alice rightclick air", "Alice click 0 LEFT bottom",
				"Alice click 4 LEFT top", "Alice show");

		assertTrue(out.contains("Alice clicked top 4: cancelled"));
		assertTrue(out.contains("[to Alice] [PlayerBags] You can not move your bag to another inventory."));
		// Closing the view drops the opener from the cursor; that drop is refused without a message.
		assertFalse(out.contains("You can not drop your bag."));
		assertTrue(out.contains("[show Alice] open: none\n[show Alice] inventory 0: PAINTING x1"));
		assertFalse(out.contains("[show Alice] cursor"));
	}

	@Test
	void aBlockedPlacingThatNoDropFollowsLeavesTheNextDropTold() throws Exception {
		// Another plug-in cancels the drop that closing the view causes, so PlayerBags never sees it.
		String out = new TestServer(dir).withTestPlugin().run("join Alice", "bagtest cancel drop", "Alice rightclick air",
				"Alice click 0 LEFT bottom", "Alice click 4 LEFT top", "bagtest cancel none", "Alice drop");

		assertTrue(out.contains("[to Alice] [PlayerBags] You can not drop your bag."));
	}
}
