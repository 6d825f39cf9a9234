// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.entity;

import org.bukkit.Material;

public class FallingBlock extends Entity {
	private final Material material;

	public FallingBlock(Material material) {
		super(EntityType.FALLING_BLOCK);
		this.material = material;
	}

	public String toString() {
		return super.toString() + " " + material;
	}
}
