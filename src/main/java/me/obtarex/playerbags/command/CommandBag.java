/*
 * Handles the player bag command: console senders and players without the bag permission are
 * rejected with a message. When the open-bag-item setting is on, the command toggles the bag
 * opener item in the player's inventory. It removes the item if the player has one and otherwise
 * adds it, provided a slot is free. When the setting is off, the player's bag is opened directly.
 */
package me.obtarex.playerbags.command;

import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.util.Lang;
import me.obtarex.playerbags.util.config.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBag implements CommandExecutor {

	private String prefix;

	public CommandBag() {
		// The prefix is read once when the executor is built, and that string is reused for every
		// message.
		prefix = Lang.PREFIX.toString();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// If sender is not a player
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix + Lang.PLAYER_ONLY.toString());
			return false;
		}

		// If sender has no permission
		if (!sender.hasPermission(Permissions.bag)) {
			sender.sendMessage(prefix + Lang.BAG_NOPERM.toString());
			return false;
		}

		Player p = (Player) sender;
		Bag bag = BagsHandler.getBag(p);

		// If opening bags with item
		if (Config.openBagItem.get()) {

			// Item mode works as a toggle: running the command while holding an opener takes it
			// away, and running it again hands it back.
			if (BagsHandler.hasBagOpener(p)) {

				p.getInventory().remove(BagsHandler.opener);
				p.sendMessage(prefix + Lang.BAG_REMOVE.toString());

			} else {

				// Check if inventory is full
				if (p.getInventory().firstEmpty() == -1) {
					p.sendMessage(prefix + Lang.BAG_FULLINVENTORY.toString());
					return false;
				}

				// Add item
				p.getInventory().addItem(BagsHandler.opener);
				p.sendMessage(prefix + Lang.BAG_SUCCESS.toString());

			}

			// In item mode the bag itself is never opened here; the player opens it later through
			// the item.
			return true;
		}

		// Open bag
		bag.open(p);
		return true;
	}

}
