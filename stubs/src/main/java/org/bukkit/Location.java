// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** Yaw 0 looks along +z, pitch 90 straight down. */
	public Vector getDirection() {
		double yw = Math.toRadians(yaw), pt = Math.toRadians(pitch);
		return new Vector(-Math.sin(yw) * Math.cos(pt), -Math.sin(pt), Math.cos(yw) * Math.cos(pt));
	}

	public Location add(Vector v) {
		x += v.getX();
		y += v.getY();
		z += v.getZ();
		return this;
	}

	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	/**
	 * Prints only the coordinates, while Bukkit's Location.toString also names the world, pitch
	 * and yaw.
	 */
	public String toString() {
		return new Vector(x, y, z).toString();
	}
}
