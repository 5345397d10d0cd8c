/*
 * Handles inventory clicks and closes for bags and the bag opener item. Clicks inside a bag fire
 * BagEditEvents, and the event results decide whether the click is cancelled. Shift-clicking the
 * opener, or placing it from the cursor into another container, is refused. When a placement is
 * refused, the player is flagged in PlayerDropItemListener.players so that the drop caused by
 * closing is cancelled silently. Inventories whose title contains "bag" but differs from the
 * configured header need bag_other_edit to edit. If the player named in the title resolves to a
 * UUID, a bag is registered for them.
 */
package me.obtarex.playerbags.listener;

import java.util.UUID;

import me.obtarex.playerbags.bag.BagsHandler;
import me.obtarex.playerbags.bag.Bag;
import me.obtarex.playerbags.bag.BagSize;
import me.obtarex.playerbags.Lang;
import me.obtarex.playerbags.PlayerBags;
import me.obtarex.playerbags.Permissions;
import me.obtarex.playerbags.api.event.BagAction;
import me.obtarex.playerbags.api.event.BagEditEvent;
import me.obtarex.playerbags.util.Util;
import me.obtarex.playerbags.util.config.ConfigHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.BlockState;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class InventoryInteractListener implements Listener{
	
	public PlayerBags m;
	/**
	 * The prefix is used without translating color codes, unlike BagPermissionListener.
	 */
	private String prefix = Lang.PREFIX.toString();
	
	public InventoryInteractListener(){
		this.m = PlayerBags.INSTANCE;
	}
	
	@EventHandler (priority = EventPriority.NORMAL)
	public void onInventoryClose(InventoryCloseEvent e){
		if (!(e.getPlayer() instanceof Player)){ return; }
		Player p = (Player) e.getPlayer();
		
		Inventory top = e.getView().getTopInventory();
		// When the opener was left in a container, closing moves it back into the main hand. The
		// item it displaces goes into the player inventory, and any leftover goes into the
		// container.
		if (top.contains(Util.bagOpener())){
			top.remove(Util.bagOpener());
			
			ItemStack oldItem = p.getInventory().getItemInMainHand();
			p.getInventory().setItemInMainHand(Util.bagOpener());
			// What no longer fits in the inventory takes the place the opener left in the container
			top.addItem(p.getInventory().addItem(oldItem).values().toArray(new ItemStack[0]));
			
			p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Lang.BAGS_OPENER_MOVE.toString()));
		}
		
	}
	
	@EventHandler (priority = EventPriority.NORMAL)
	public void onInventoryClick(InventoryClickEvent e) {

		if (!(e.getWhoClicked() instanceof Player)){ return; }

		// Fires edit events for clicks inside a bag and applies their cancellation.
		if (Util.isPlayerBag(e.getClickedInventory())) {
			Bag bag = Util.getAssociatedBag(e.getClickedInventory());

			// The owner's clicks are reported with both flags true, so only a listener cancelling
			// the event can block the click.
			if (e.getWhoClicked().getUniqueId().equals(bag.getOwner())) {

				// A shift-click fires SHIFT_MOVE_ITEM and then also MOVE_ITEM below, so listeners
				// see two events for one shift-click.
				if (e.getClick() == ClickType.SHIFT_LEFT || e.getClick() == ClickType.SHIFT_RIGHT) {
					BagEditEvent event = new BagEditEvent((Player) e.getWhoClicked(), bag, true, true,
							BagAction.SHIFT_MOVE_ITEM);
					Bukkit.getServer().getPluginManager().callEvent(event);
					e.setCancelled(event.isCancelled());
				}

				BagEditEvent event = new BagEditEvent((Player) e.getWhoClicked(), bag, true, true, BagAction.MOVE_ITEM);
				Bukkit.getServer().getPluginManager().callEvent(event);
				// A shift-move vetoed above stays vetoed
				e.setCancelled(e.isCancelled() || event.isCancelled());

			} else {

				// For someone other than the owner, the second flag carries whether they hold
				// bag_other_edit. The permission alone does not cancel anything here; only the
				// event outcome does.
				if (e.getClick() == ClickType.SHIFT_LEFT || e.getClick() == ClickType.SHIFT_RIGHT) {

					if (e.getWhoClicked().hasPermission(new Permissions().bag_other_edit)) {
						BagEditEvent event = new BagEditEvent((Player) e.getWhoClicked(), bag, false, true,
								BagAction.SHIFT_MOVE_ITEM);
						Bukkit.getServer().getPluginManager().callEvent(event);
						e.setCancelled(event.isCancelled());

					} else {
						BagEditEvent event = new BagEditEvent((Player) e.getWhoClicked(), bag, false, false,
								BagAction.SHIFT_MOVE_ITEM);
						Bukkit.getServer().getPluginManager().callEvent(event);
						
						// This is equivalent to e.setCancelled(event.isCancelled()).
						if(!(event.isCancelled())) e.setCancelled(false);
						else e.setCancelled(true);
					}
					
				}

				if (e.getWhoClicked().hasPermission(new Permissions().bag_other_edit)) {
					BagEditEvent event = new BagEditEvent((Player) e.getWhoClicked(), bag, false, true, BagAction.MOVE_ITEM);
					Bukkit.getServer().getPluginManager().callEvent(event);
					e.setCancelled(e.isCancelled() || event.isCancelled());
					
				} else {
					BagEditEvent event = new BagEditEvent((Player) e.getWhoClicked(), bag, false, false, BagAction.MOVE_ITEM);
					Bukkit.getServer().getPluginManager().callEvent(event);
					
					e.setCancelled(e.isCancelled() || event.isCancelled());
				}
			}

		}
		
		/* Keeps the bag opener from being moved out of the player's inventory */
		
		if (e.getCurrentItem() != null && Util.isBagOpener(e.getCurrentItem()) && (e.getClick() == ClickType.SHIFT_LEFT || e.getClick() == ClickType.SHIFT_RIGHT)){
			// Closing the inventory and calling updateInventory afterwards resynchronize the
			// client, which would otherwise still show the item as moved.
			e.setCancelled(true);
			e.getWhoClicked().closeInventory();
			
			((Player) e.getWhoClicked()).updateInventory();
			e.getWhoClicked().sendMessage(prefix + Lang.BAGS_OPENER_MOVE.toString());
			return;
		}
		
		if (e.getClickedInventory() != null){
			// Only clicks into a container other than the player's own inventory count as trying
			// to place the opener somewhere else.
			if (e.getClickedInventory() != e.getWhoClicked().getInventory()){
				if (Util.isBagOpener(e.getCursor())) {
					// This flag makes PlayerDropItemListener cancel the drop without sending its
					// usual message.
					PlayerDropItemListener.players.add(e.getWhoClicked().getUniqueId());
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
					// The close drops the cursor at once; a flag no drop used up is not kept
					PlayerDropItemListener.players.remove(e.getWhoClicked().getUniqueId());

					((Player) e.getWhoClicked()).updateInventory();
					e.getWhoClicked().sendMessage(prefix + Lang.BAGS_OPENER_MOVE.toString());
					return;
				}
			}
		}

		
		
		/* Permission verification to prevent editing other's bags without permission */
		
		Player p = (Player) e.getWhoClicked();
		
		Inventory top = e.getView().getTopInventory();
		// The match is case-sensitive. Titles equal to the configured header are left alone.
		if (top.getTitle().contains("bag")){
			
			if (!(top.getTitle().equals(ConfigHandler.bagsHeader().get()))){
				
				// Containers placed in the world are never bags, whatever their title
				if (isWorldContainer(top)) return;
				
				if (!p.hasPermission(new Permissions().bag_other_edit)){
					
					p.sendMessage(prefix + Lang.BAGS_EDIT_OTHER_NOPERM.toString());
					e.setCancelled(true);
					e.getView().close();
					return;
					
				}
				
				// Registers a bag for the player named in the inventory title
				String name = ChatColor.stripColor(top.getName()).replaceAll(" bag", "");
				// Example: "Steve's bag" becomes "Steve's" and then "Steve". "Bobs bag" becomes
				// "Bobs" and then "Bob". This reverses vowel() in the other listeners.
				String target = "";
				
				if (name.endsWith("'s"))
					target = name.substring(0, name.length() - 2);
				else if (name.endsWith("s"))
					target = name.substring(0, name.length() - 1);
				else
					target = name;
				
				UUID id = Util.getUniqueIDFromString(target);
				// If the name does not resolve to a UUID, the click is allowed through and nothing
				// is registered.
				if (id == null) return;
				
				// A bag already stored for that player keeps its size and state
				Bag bag = new Bag(id, top, BagSize.TINY);
				BagsHandler.bags.putIfAbsent(id, bag);
				
			}
		}
	}
	
	/**
	 * Block-backed holders, double chests and non-player entities such as storage carts count as
	 * world containers. A player holder does not.
	 */
	private boolean isWorldContainer(Inventory inv) {
		InventoryHolder holder = inv.getHolder();
		return holder instanceof BlockState || holder instanceof DoubleChest
				|| (holder instanceof Entity && !(holder instanceof Player));
	}
	
}
