// Stand-in for the Bukkit 1.14.4 API: an entity died.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class EntityDeathEvent extends EntityEvent {
	private static final HandlerList handlers = new HandlerList();
	private final List<ItemStack> drops;
	private int dropExp;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) { this(entity, drops, 0); }

	public EntityDeathEvent(LivingEntity what, List<ItemStack> drops, int droppedExp) {
		super(what);
		this.drops = drops;
		this.dropExp = droppedExp;
	}

	@Override
	public LivingEntity getEntity() { return (LivingEntity) entity; }

	public List<ItemStack> getDrops() { return drops; }
	public int getDroppedExp() { return dropExp; }
	public void setDroppedExp(int exp) { dropExp = exp; }

	@Override
	public HandlerList getHandlers() { return handlers; }

	public static HandlerList getHandlerList() { return handlers; }
}
