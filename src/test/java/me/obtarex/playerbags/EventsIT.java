/*
 * Runs PlayerBags next to the BagTest plug-in. That plug-in logs the bag events it receives and
 * cancels one kind of them after a 'bagtest cancel' line. It also calls BagAPI on 'bagtest getbag'
 * and 'bagtest clearbag'.
 */
package me.obtarex.playerbags;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The events and BagAPI, used by another plug-in (testplugin/). */
class EventsIT {

	@TempDir Path dir;

	@Test
	void eventsAreFiredLoggedAndTheirCancellingStopsTheAction() throws Exception {
		TestServer server = new TestServer(dir).config("clear-bag-on-death: true\n").withTestPlugin();
		// The opener fills slot 0, so the given stone lands in slot 1, which is the slot
		// shift-moved into the bag.
		String out = server.start("join Alice", "give Alice STONE 5", "Alice rightclick air", "Alice click 1 SHIFT_LEFT bottom", "Alice close");
		assertTrue(out.contains("[INFO] [BagTest] edit create by Alice"));
		assertTrue(out.contains("[INFO] [BagTest] edit shift-move-item by Alice"));
		assertTrue(out.contains("[INFO] [PlayerBags] 'BagCloseEvent' event called by player 'Alice' on bag of player 'Alice'."));

		out = server.send("bagtest cancel open", "Alice rightclick air", "Alice show");
		assertTrue(out.contains("Alice could not open Alice's Bag"));
		assertTrue(out.contains("[show Alice] open: none"));

		// 'cancel edit' replaces 'cancel open', since the bag opens again later. The click, the
		// resize to large and the clearing on death are then all blocked as edits.
		out = server.send("bagtest cancel edit", "Alice rightclick air", "Alice click 0 LEFT top", "Alice close", "join Bob", "op Bob",
				"Bob: /playerbags size Alice l", "Bob: confirm", "Alice die", "Alice respawn", "Alice rightclick air", "Alice show");
		assertTrue(out.contains("Alice clicked top 0: cancelled"));
		assertFalse(out.contains("Set Alice's bag size"));
		assertFalse(out.contains("You lost all your items"));
		assertTrue(out.contains("[show Alice] open: Alice's Bag (9 slots)\n[show Alice] top 0: STONE x5"));
		server.stop();
	}

	@Test
	void bagApiGetsAndClearsBags() throws Exception {
		String out = new TestServer(dir).config("open-bag-item: false\n").withTestPlugin().run("bagtest getbag Nobody",
				"bagtest clearbag Nobody", "join Alice", "give Alice STONE 5", "Alice: /bag", "Alice click 0 SHIFT_LEFT bottom",
				"Alice close", "bagtest getbag Alice", "bagtest clearbag Alice", "Alice: /bag", "Alice show");

		// A player who never joined has no bag, so getbag prints null and clearbag reports false.
		assertTrue(out.contains("[to CONSOLE] bag: null\n[to CONSOLE] cleared: false"));
		assertTrue(out.contains("[to CONSOLE] bag: 9 slots of Alice\n[to CONSOLE] cleared: true"));
		assertTrue(out.contains("[show Alice] open: Alice's Bag (9 slots)"));
		assertFalse(out.contains("[show Alice] top 0"));
	}
}
