// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.inventory;

import org.bukkit.entity.Entity;

import stub.Console;

public class EntityEquipment {
	protected final Entity owner;

	public EntityEquipment(Entity owner) {
		this.owner = owner;
	}

	/**
	 * Only prints, so worn items cannot be read back, unlike in Bukkit.
	 */
	private void wear(String slot, ItemStack item) {
		Console.print("[wear] " + owner + " " + slot + " " + item);
	}

	public void setHelmet(ItemStack item) {
		wear("HELMET", item);
	}

	public void setChestplate(ItemStack item) {
		wear("CHESTPLATE", item);
	}

	public void setLeggings(ItemStack item) {
		wear("LEGGINGS", item);
	}

	public void setBoots(ItemStack item) {
		wear("BOOTS", item);
	}

	public void setItemInHand(ItemStack item) {
		wear("HAND", item);
	}
}
