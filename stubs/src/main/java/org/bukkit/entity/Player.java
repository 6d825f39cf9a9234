// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

import stub.Console;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	/** A permission that plugin.yml does not list is held by ops. */
	public boolean op;

	public Player(String name) {
		super(EntityType.PLAYER);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Console.print("[chat] " + name + ": " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Does nothing here, while Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void setGameMode(GameMode mode) {
		Console.print("[gamemode] " + name + " " + mode);
	}

	public void hidePlayer(Player player) {
		Console.print("[hide] " + player + " from " + name);
	}

	public void showPlayer(Player player) {
		Console.print("[show] " + player + " to " + name);
	}

	public Location getEyeLocation() {
		Location eye = getLocation();
		eye.setY(eye.getY() + 1.62);
		return eye;
	}

	/** The first block that is not air along the look, else the one at maxDistance. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location at = getEyeLocation();
		for(int i = 0; i < maxDistance * 10 && at.getBlock().getType() == Material.AIR; i++) {
			at.add(at.getDirection().multiply(0.1));
		}
		return at.getBlock();
	}

	public <T extends Entity> T launchProjectile(Class<T> type) {
		// Any class but Arrow gives a SmallFireball here, while Bukkit launches the requested
		// type.
		Entity projectile = type == Arrow.class ? new Arrow() : new SmallFireball();
		Location eye = getEyeLocation();
		projectile.teleport(eye);
		Console.print("[launch] " + name + " " + projectile + " at " + eye);
		projectile.setVelocity(getLocation().getDirection());
		return type.cast(projectile);
	}

	public String toString() {
		return name;
	}
}
