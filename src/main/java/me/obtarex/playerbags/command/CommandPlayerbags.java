/*
 * Dispatches the admin command by its first argument to help, view, give, size, save or reload.
 * Any other word gets an unknown-subcommand reply. The general command permission is checked
 * before anything else. Each subcommand then checks its own permission and an exact argument count
 * before acting through BagsHandler. Replies come from Lang with placeholders filled in, and
 * completed admin actions are logged through Logger.admin. A size change requested by a player is
 * not applied at once; it is handed to a ConfirmConvertSize listener. Rejected input returns false
 * and handled input returns true.
 */
package me.obtarex.playerbags.command;

import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagSize;
import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.listener.ConfirmConvertSize;
import me.obtarex.playerbags.util.Lang;
import me.obtarex.playerbags.util.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPlayerbags implements CommandExecutor {

	private final PlayerBags main = PlayerBags.INSTANCE;
	private final String prefix = Lang.PREFIX.toString();
	/**
	 * Both message strings are built when the executor is constructed and stay fixed afterwards.
	 */
	private final String noperm = prefix + Lang.BAG_NOPERM.toString();

	/**
	 * The deprecation warning silenced here comes from looking up offline players by name.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// Check for permission
		if (!sender.hasPermission(Permissions.command)) {
			// Even the bare command and help require this permission, because this check runs
			// before the argument count is read.
			sender.sendMessage(noperm);
			return false;
		}

		// 0 ARGUMENTS
		if (args.length == 0) {
			// With no arguments the sender sees the alias they typed and the plugin version. For
			// example, "/pb" fills %label% with "pb".
			sender.sendMessage(prefix
					+ Lang.COMMAND_NOARGS.toString()
							.replace("%label%", label)
							.replace("%versionid%", main.getVersionID()));
			return true;
		}

		/*
		 * HELP
		 */
		else if (args[0].equals("help") || args[0].equals("?")) {

			// Help takes no extra words, so "help foo" is answered with the usage line.
			if (args.length != 1) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_HELP_INVALIDUSAGE.toString().replace(
								"%label%", label));
				return false;
			}

			sender.sendMessage(Lang.COMMAND_HELP_HEADER.toString().replace(
					"%label%", label));
			sender.sendMessage(Lang.COMMAND_HELP_NOTE.toString().replace(
					"%label%", label));
			sender.sendMessage(Lang.COMMAND_HELP_VIEW_DESC.toString().replace(
					"%label%", label));
			sender.sendMessage(Lang.COMMAND_HELP_GIVE_DESC.toString().replace(
					"%label%", label));
			sender.sendMessage(Lang.COMMAND_HELP_SIZE_DESC.toString().replace(
					"%label%", label));
			sender.sendMessage(Lang.COMMAND_HELP_SAVE_DESC.toString().replace(
					"%label%", label));
			sender.sendMessage(Lang.COMMAND_HELP_RELOAD_DESC.toString()
					.replace("%label%", label));

			return true;
		}

		/*
		 * VIEW
		 */
		else if (args[0].equals("view")) {

			// If sender is not a player
			if (!(sender instanceof Player)) {
				sender.sendMessage(prefix + Lang.PLAYER_ONLY.toString());
				return false;
			}

			// If sender has no permission
			if (!sender.hasPermission(Permissions.bag_other)) {
				sender.sendMessage(prefix
						+ Lang.BAGS_VIEW_OTHER_NOPERM.toString());
				return false;
			}

			// View needs exactly one name, as in "view Steve".
			if (args.length != 2) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_VIEW_INVALIDUSAGE.toString().replace(
								"%label%", label));
				return false;
			}

			OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[1]);

			// Names that have never joined the server are rejected, so no bag is created for a
			// mistyped name.
			if (target == null || !target.hasPlayedBefore()) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_VIEW_TARGET_NULL.toString().replace(
								"%target%", args[1]));
				return false;
			}

			// A target without a bag gets an empty one first, so getBag below always has something
			// to open.
			if (!BagsHandler.hasBag(target)) {
				BagsHandler.createBag(target);
			}

			Bag bag = BagsHandler.getBag(target);

			// The bag opens in the viewer's own window, not the target's.
			bag.open((Player) sender);
			sender.sendMessage(prefix
					+ Lang.BAGS_VIEW_OTHER.toString().replace("%target%",
							target.getName()));
			Logger.admin("Player " + sender.getName()
					+ " is viewing " + target.getName() + "'s bag.");

			return true;
		}

		/*
		 * GIVE
		 */
		else if (args[0].equals("give")) {

			// If sender has no permission
			if (!sender.hasPermission(Permissions.command_give)) {
				sender.sendMessage(noperm);
				return false;
			}

			if (args.length != 2) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_GIVE_INVALIDUSAGE.toString().replace(
								"%label%", label));
				return false;
			}

			// getPlayer only finds online players, so give works only on a target who is online.
			Player target = Bukkit.getServer().getPlayer(args[1]);

			if (target == null) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_GIVE_TARGET_NULL.toString().replace(
								"%target%", args[1]));
				return false;
			}

			// A player who already holds an opener is refused, keeping them to a single opener.
			if (BagsHandler.hasBagOpener(target)) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_GIVE_ALREADYHAS.toString().replace(
								"%target%", target.getName()));
				return false;
			}

			// firstEmpty is -1 when the target has no free slot.
			if (target.getInventory().firstEmpty() == -1) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_GIVE_INVENTORY_FULL.toString().replace(
								"%target%", target.getName()));
				return false;
			}

			target.getInventory().addItem(BagsHandler.opener);
			sender.sendMessage(prefix
					+ Lang.COMMAND_GIVE_SUCCESS.toString().replace("%target%",
							target.getName()));
			target.sendMessage(prefix
					+ Lang.COMMAND_GIVE_SUCCESS_TARGET.toString());
			Logger.admin("Player " + sender.getName() + " gave "
					+ target.getName() + " a bag.");

			return true;
		}

		/*
		 * SIZE
		 */
		else if (args[0].equals("size")) {
			if (!sender.hasPermission(Permissions.command_size)) {
				sender.sendMessage(noperm);
				return false;
			}

			// Size needs a player and a size, as in "size Steve large".
			if (args.length != 3) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_SIZE_INVALIDUSAGE.toString().replace(
								"%label%", label));
				return false;
			}

			OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[1]);

			if (target == null) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_SIZE_TARGET_NULL.toString().replace(
								"%target%", args[1]));
				return false;
			}

			// A null result means the third argument did not match any size.
			BagSize size = BagSize.fromString(args[2]);

			if (size == null) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_SIZE_SIZE_NULL.toString().replace(
								"%size%", args[2]));
				return false;
			}

			// Players confirm the conversion first; other senders convert directly
			if (sender instanceof Player) {
				// The conversion, its success message and its log entry are all left to the
				// listener, which carries the sender, the target's bag and the chosen size.
				ConfirmConvertSize ccs = new ConfirmConvertSize(
						(Player) sender, BagsHandler.getBag(target), size);
				Bukkit.getServer().getPluginManager().registerEvents(ccs, main);

				sender.sendMessage(prefix
						+ Lang.COMMAND_SIZE_CONFIRM.toString());
			} else {
				// Senders that are not players, such as the console, convert the bag immediately
				// with no confirmation step.
				BagsHandler.getBag(target).convertToSize(size);
				sender.sendMessage(prefix
						+ Lang.COMMAND_SIZE_SUCCESS.toString().replace("%target%", target.getName()).replace("%size%", size.toString()));
				Logger.admin(sender.getName() + " has converted size of "
						+ target.getName() + "'s bag to '" + size.toString()
						+ "'.");
			}

			return true;
		}

		/*
		 * SAVE
		 */
		else if (args[0].equals("save")) {

			if (!sender.hasPermission(Permissions.command_save)) {
				sender.sendMessage(noperm);
				return false;
			}

			if (args.length != 1) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_SAVE_INVALIDUSAGE.toString().replace(
								"%label%", label));
				return false;
			}

			// Any exception while saving is shown to the sender and logged with its stack trace,
			// and the success message and log entry are skipped.
			try {
				BagsHandler.saveBags();
			} catch (Exception e) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_SAVE_FAILED.toString());
				Logger.error(
						"Failed to save data to files. Reason: "
								+ e.getClass().getSimpleName() + ": "
								+ e.getMessage() + ".", e);
				return false;
			}

			sender.sendMessage(prefix
					+ Lang.COMMAND_SAVE_SUCCESS.toString());
			Logger.admin("Player " + sender.getName()
					+ " has saved all bags to files.");

			return true;
		}

		/*
		 * RELOAD
		 */
		else if (args[0].equals("reload")) {

			if (!sender.hasPermission(Permissions.command_reload)) {
				sender.sendMessage(noperm);
				return false;
			}

			if (args.length != 1) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_RELOAD_INVALIDUSAGE.toString().replace(
								"%label%", label));
				return false;
			}

			// Reload the configuration and language
			try {
				// The config is reloaded before the language. The prefix strings held by this
				// executor were built earlier and are not rebuilt here.
				main.reloadConfig();
				main.loadLang();
			} catch (Exception e) {
				sender.sendMessage(prefix
						+ Lang.COMMAND_RELOAD_FAILED.toString());
				Logger.error(
						"Failed to reload plugin. Reason: "
								+ e.getClass().getSimpleName() + ": "
								+ e.getMessage() + ".", e);
				return false;
			}

			// Send success message to sender
			sender.sendMessage(prefix
					+ Lang.COMMAND_RELOAD_SUCCESS.toString());
			Logger.admin("Player " + sender.getName()
					+ " has reloaded the plugin.");

			return true;
		}

		// If the subcommand is invalid.
		else {
			// The unknown word is echoed back through %args%, together with the alias the sender
			// used.
			sender.sendMessage(prefix
					+ Lang.COMMAND_UNKNOWN_SUBCOMMAND.toString()
							.replace("%label%", label)
							.replace("%args%", args[0]));
			return false;
		}
	}

}
