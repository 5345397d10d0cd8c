/*
 * Runs /playerbags and its subcommands from the console and from players. It checks the replies,
 * opened views, bag files and admin log. Some subcommands need a player sender, and size asks a
 * player to confirm in chat while the console applies it at once.
 */
package me.obtarex.playerbags;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.server.StubServer;

/** /playerbags and the admin log. */
class PlayerbagsCommandIT {

	@TempDir Path dir;

	@Test
	void versionHelpUnknownSubcommandAndPermission() throws Exception {
		// 'help' and '?' both print the help; 'help me' has an extra argument and is refused as
		// invalid usage. The last line comes from a player given no PlayerBags permission.
		String out = new TestServer(dir).run("playerbags", "playerbags help", "playerbags ?", "playerbags help me",
				"playerbags foo", "join Alice", "Alice: /playerbags");

		assertTrue(out.contains("[to CONSOLE] [PlayerBags] PlayerBags plugin version 0.2 made by Sample Author. Type /playerbags help or /playerbags ? for a list of commands."));
		assertTrue(out.contains("[to CONSOLE] --> PlayerBags Help <--\n[to CONSOLE] NOTE: [] = required, <> = optional.\n"
				+ "[to CONSOLE] /playerbags view [player] - View (and edit) the bag of another player."));
		// Different first and last positions mean the reload line was printed at least twice, once
		// for help and once for ?.
		assertTrue(out.indexOf("[to CONSOLE] /playerbags reload - Reload the plugin.") != out.lastIndexOf("[to CONSOLE] /playerbags reload - Reload the plugin."));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Invalid usage. Usage: /playerbags help."));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Unknown subcommand 'foo'. Use /playerbags help or /playerbags ? for a list of commands."));
		assertTrue(out.contains("[to Alice] [PlayerBags] You do not have access to your bag!\n[to Alice] /playerbags [help|view|give|size|save|reload]"));
	}

	@Test
	void viewOpensAnotherPlayersBag() throws Exception {
		// The third player gets the command permission but not playerbags.bag.other, so the view
		// is refused and nothing opens.
		String out = new TestServer(dir).run("join Alice", "join Bob", "op Bob", "join Carol", "perm Carol playerbags.command true",
				"Bob: /playerbags view Alice", "Bob show", "Bob: /playerbags view Nobody", "playerbags view Alice", "Carol: /playerbags view Alice");

		assertTrue(out.contains("[to Bob] [PlayerBags] Viewing Alice bag..."));
		assertTrue(out.contains("[show Bob] open: Alice's Bag (9 slots)"));
		assertTrue(out.contains("[to Bob] [PlayerBags] Player Nobody is not found."));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] This action is for players only."));
		assertTrue(out.contains("[to Carol] [PlayerBags] You are not allowed to peek into other's bags."));
		assertFalse(out.contains("Carol opened"));
	}

	@Test
	void giveHandsAnOnlinePlayerTheOpener() throws Exception {
		TestServer server = new TestServer(dir);
		// Joining already gave the opener, so the first give is refused. After /bag takes it back
		// the second give works, and the last /bag takes it again before the inventory is filled.
		String out = server.start("join Alice", "playerbags give Alice", "Alice: /bag", "playerbags give Alice", "Alice show",
				"playerbags give Nobody", "Alice: /bag");
		for (int i = 0; i < 36; i++) out += server.send("give Alice STONE 64");
		out += server.send("playerbags give Alice") + server.stop();

		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Player Alice already has a bag."));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Given Alice a bag.\n[to Alice] [PlayerBags] You have been given a bag."));
		assertTrue(out.contains("[show Alice] inventory 0: PAINTING x1"));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Player Nobody is not online."));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Alice inventory is full."));
		assertFalse(out.contains("ADMINLOG"));
	}

	@Test
	void sizeAsksAPlayerToConfirmAndConvertsAtOnceFromTheConsole() throws Exception {
		TestServer server = new TestServer(dir);
		// Worked sizes: large gives 36 slots and small 18. 'confirm' applies the change, and 'no
		// thanks' cancels it without reaching chat. 'hello' is then ordinary chat, since no
		// question is pending.
		String out = server.start("join Alice", "join Bob", "op Bob", "Bob: /playerbags size Alice l", "Bob: confirm",
				"Bob: /playerbags view Alice", "Bob show", "Bob close", "Bob: /playerbags size Alice m", "Bob: no thanks",
				"Bob: hello", "playerbags size Alice s", "playerbags size Alice huge", "Bob: /playerbags view Alice", "Bob show");
		out += server.stop();

		assertTrue(out.contains("[to Bob] [PlayerBags] Be aware that changing the size of a bag might delete items"));
		assertTrue(out.contains("[to Bob] [PlayerBags] Set Alice's bag size to large."));
		assertTrue(out.contains("[show Bob] open: Alice's Bag (36 slots)"));
		assertTrue(out.contains("[to Bob] [PlayerBags] Action cancelled."));
		assertFalse(out.contains("<Bob> no thanks"));
		assertTrue(out.contains("[to Alice] <Bob> hello"));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Set Alice's bag size to small."));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] 'huge' is not a valid size."));
		assertTrue(out.contains("[show Bob] open: Alice's Bag (18 slots)"));
	}

	@Test
	void saveWritesAllBagsNow() throws Exception {
		TestServer server = new TestServer(dir);
		server.start("join Alice", "join Bob");
		// The files are checked before stop, so they come from this command and not from saving at
		// shutdown. Each file is named by the player's offline UUID.
		String out = server.send("playerbags save");
		for (String name : new String[] { "Alice", "Bob" }) {
			UUID id = StubServer.offlineUUID(name);
			assertTrue(Files.exists(dir.resolve("plugins/PlayerBags/bags/" + id + ".yml")), name);
		}
		server.stop();
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Saved bags to files."));
	}

	@Test
	void reloadRereadsTheConfigAndTheMessages() throws Exception {
		TestServer server = new TestServer(dir);
		server.start("join Alice");
		// The config and language file are rewritten while the server runs, so only reload
		// explains the direct opening and the new player-only text. The &f code does not show in
		// the printed message.
		server.config("open-bag-item: false\n");
		server.write("plugins/PlayerBags/lang/en_US.yml", "player-only: '&fNot for consoles.'\n");
		String out = server.send("playerbags reload", "Alice: /bag", "bag") + server.stop();

		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Reloaded plugin."));
		assertTrue(out.contains("Alice opened Alice's Bag"));
		assertTrue(out.contains("[to CONSOLE] [PlayerBags] Not for consoles."));
	}

	@Test
	void adminActionsAreLoggedAndToldToOperators() throws Exception {
		// The /bag first takes the opener back so the give succeeds. The log line goes to the
		// server log, and the notice reaches only the operator, not the receiving player.
		String out = new TestServer(dir).config("admin-log: true\nadmin-log-operators: true\n").run("join Alice", "join Bob", "op Bob",
				"Alice: /bag", "playerbags give Alice");

		assertTrue(out.contains("[INFO] [PlayerBags] ADMINLOG:: Player CONSOLE gave Alice a bag."));
		assertTrue(out.contains("[to Bob] [PlayerBags] AdminLog: Player CONSOLE gave Alice a bag."));
		assertFalse(out.contains("[to Alice] [PlayerBags] AdminLog"));
	}
}
