// Stand-in for the Bukkit 1.14.4 API: an event about an entity.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public abstract class EntityEvent extends Event {
	protected Entity entity;

	public EntityEvent(Entity what) { this.entity = what; }

	public Entity getEntity() { return entity; }
}
