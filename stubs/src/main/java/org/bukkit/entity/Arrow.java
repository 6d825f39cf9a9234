// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.entity;

public class Arrow extends Entity {
	public Arrow() {
		super(EntityType.ARROW);
	}
}
