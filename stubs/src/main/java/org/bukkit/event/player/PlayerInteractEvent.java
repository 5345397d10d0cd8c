// Stand-in for the Bukkit 1.14.4 API: a player clicks air or a block.
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;
	private final BlockFace blockFace;
	private final EquipmentSlot hand;
	private boolean cancel;

	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace, EquipmentSlot hand) {
		super(who);
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
		this.blockFace = clickedFace;
		this.hand = hand;
	}

	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Material getMaterial() { return item == null ? Material.AIR : item.getType(); }
	public boolean hasBlock() { return clickedBlock != null; }
	public boolean hasItem() { return item != null; }
	public Block getClickedBlock() { return clickedBlock; }
	public BlockFace getBlockFace() { return blockFace; }
	public EquipmentSlot getHand() { return hand; }

	/**
	 * A plain flag that starts false; in Bukkit, cancellation follows the block-use result, so a
	 * click with no block starts out cancelled.
	 */
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean c) { cancel = c; }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
