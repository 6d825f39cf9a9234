// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

import stub.Console;

public class Zombie extends Entity {
	private final EntityEquipment equipment = new EntityEquipment(this);

	public Zombie() {
		super(EntityType.ZOMBIE);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	/**
	 * Nothing is stored here: the effect, baby state and target only print, unlike in Bukkit.
	 */
	public void addPotionEffect(PotionEffect effect) {
		Console.print("[potion] " + this + " " + effect);
	}

	public void setBaby(boolean baby) {
		Console.print("[baby] " + this + " " + baby);
	}

	public void setTarget(Entity target) {
		Console.print("[target] " + this + " " + target);
	}
}
