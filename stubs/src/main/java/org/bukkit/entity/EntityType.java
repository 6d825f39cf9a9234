// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SHEEP, FALLING_BLOCK, ARROW, SMALL_FIREBALL
}
