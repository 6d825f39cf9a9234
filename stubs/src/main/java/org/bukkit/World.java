// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
// The world is flat: blocks below y 64 are stone, the rest air, unless set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Zombie;

import stub.Console;

public class World {
	/** Blocks that were set, by "x y z". */
	public final Map<String, Material> blocks = new HashMap<String, Material>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public <T extends Entity> T addEntity(T entity, Location loc) {
		entity.teleport(loc);
		Console.print("[spawn] " + entity + " at " + loc);
		return entity;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return addEntity(type == EntityType.ZOMBIE ? new Zombie() : new Entity(type), loc);
	}

	public FallingBlock spawnFallingBlock(Location loc, Material material, byte data) {
		return addEntity(new FallingBlock(material), loc);
	}

	public void createExplosion(Location loc, float power) {
		Console.print("[explosion] power " + power + " at " + loc);
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		Console.print("[sound] " + sound + " at " + loc);
	}

	public void strikeLightning(Location loc) {
		Console.print("[lightning] at " + loc);
	}
}
