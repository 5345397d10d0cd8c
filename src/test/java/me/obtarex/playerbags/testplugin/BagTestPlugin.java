/*
 * A second plug-in, run beside PlayerBags, that lets tests steer bag behaviour with one command.
 * The "cancel" subcommand sets three flags, and the handlers registered in onEnable apply them to
 * bag opens, item drops and async bag edits; edits are also logged with their action and player
 * name. "getbag" and "clearbag" call BagAPI for a named offline player and send the result back to
 * the sender.
 */
package me.obtarex.playerbags.testplugin;

import me.obtarex.playerbags.api.BagAPI;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.event.AsyncBagEditEvent;
import me.obtarex.playerbags.event.BagOpenEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Another plug-in, as a server would run it beside PlayerBags: it uses the bag events and BagAPI. */
public class BagTestPlugin extends JavaPlugin implements Listener {

	/**
	 * At most one flag is true at a time: every cancel command sets all three from its second
	 * argument, so any other word, such as "none", clears them all.
	 */
	private boolean cancelOpen, cancelEdit, cancelDrop;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onOpen(BagOpenEvent e) {
		// Sets the flag both ways, so a false flag also lifts a cancel made by an earlier handler.
		e.setCancelled(cancelOpen);
	}

	/** Cancels drops before PlayerBags sees them, as an anti-drop plug-in would. */
	@EventHandler(priority = EventPriority.LOW)
	public void onDrop(PlayerDropItemEvent e) {
		// LOW runs before NORMAL, so PlayerBags' handlers see the drop already cancelled.
		e.setCancelled(cancelDrop);
	}

	@EventHandler
	public void onEdit(AsyncBagEditEvent e) {
		getLogger().info("edit " + e.getAction().getInternalName() + " by " + e.getPlayer().getName());
		// Logged before the cancel check, so an edit shows in the log even when it is then
		// cancelled.
		if (cancelEdit) e.setCancelled(true);
	}

	/**
	 * Covers the name-based getOfflinePlayer lookups, which Bukkit marks deprecated.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Expects two arguments: the subcommand, then a flag name or a player name.
		if (args[0].equals("cancel")) {
			cancelOpen = args[1].equals("open");
			cancelEdit = args[1].equals("edit");
			cancelDrop = args[1].equals("drop");
		} else if (args[0].equals("getbag")) {
			Bag bag = BagAPI.getBag(Bukkit.getOfflinePlayer(args[1]));
			sender.sendMessage("bag: " + (bag == null ? "null" : bag.getInventory().getSize() + " slots of " + bag.getPlayer().getName()));
		} else if (args[0].equals("clearbag")) {
			sender.sendMessage("cleared: " + BagAPI.clearBag(Bukkit.getOfflinePlayer(args[1])));
		}
		// Always true, so an unknown subcommand never makes the server send the usage text.
		return true;
	}
}
