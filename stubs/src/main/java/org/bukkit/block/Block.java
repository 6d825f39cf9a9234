// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

import stub.Console;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z, 0, 0);
	}

	public Material getType() {
		Material m = world.blocks.get(toString());
		return m != null ? m : y < 64 ? Material.STONE : Material.AIR;
	}

	public void setType(Material type) {
		// Stores the type with no physics, while Bukkit's setType applies physics.
		world.blocks.put(toString(), type);
		Console.print("[block] " + type + " at " + this);
	}

	public String toString() {
		return x + " " + y + " " + z;
	}
}
