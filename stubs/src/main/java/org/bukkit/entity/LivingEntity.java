// Stand-in for the Bukkit 1.14.4 API: a living entity.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
