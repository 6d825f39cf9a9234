// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.entity;

public class SmallFireball extends Entity {
	public SmallFireball() {
		super(EntityType.SMALL_FIREBALL);
	}
}
