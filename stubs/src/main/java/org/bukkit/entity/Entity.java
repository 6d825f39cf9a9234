// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

import stub.Console;

/** Entities do not move by themselves. */
public class Entity {
	private static int count;
	private final int id = ++count;
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(EntityType type) {
		this.type = type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location loc) {
		location = loc.clone();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	/** Falling blocks' velocities are not printed: the tornado sets hundreds each tick. */
	public void setVelocity(Vector v) {
		velocity = v.clone();
		if(!(this instanceof FallingBlock)) Console.print("[velocity] " + this + " " + v);
	}

	public void setCustomName(String name) {
		Console.print("[name] " + this + " " + name);
	}

	public void setCustomNameVisible(boolean visible) {
	}

	public void remove() {
		Console.print("[remove] " + this + " at " + location);
	}

	public String toString() {
		return type + "#" + id;
	}
}
