/*
 * Reacts to item clicks, bow shots, projectile hits, player moves and block placements through
 * world calls and delayed scheduler tasks. Building the one instance registers every handler. The
 * shot and hit handlers meet only in the static Commands.xarrow. A timebomb placement consumes the
 * player's Commands.bomb entry and reads Commands.countdown.
 */
package de.caldebex.pwtool;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Makes the items that Commands gives work, matched by their gold display names, and reads the
 * state that Commands and Main keep.
 */
public class Listener_ implements Listener {

	/**
	 * Owner of the delayed tasks scheduled below, and the plugin the handlers are registered
	 * under.
	 */
	private Main plugin;

	public Listener_(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = e.getItem();
		// A click with an empty hand has no item, and returning here keeps getItemMeta from being
		// called on null.
		if(item == null) return;
		String name = item.getItemMeta().getDisplayName();

		if((ChatColor.GOLD + "Lightning AXE").equals(name)) {
			// A null set sees through air only, so lightning hits the corner of the first solid
			// block, at most 100 blocks out.
			p.getWorld().strikeLightning(p.getTargetBlock(null, 100).getLocation());
		}else if((ChatColor.GOLD + "Flamethrower").equals(name)) {
			p.launchProjectile(SmallFireball.class);
		}else if((ChatColor.GOLD + "Arrow MG").equals(name)) {
			p.launchProjectile(Arrow.class);
		}else if((ChatColor.GOLD + "Sheep Grenade").equals(name)) {
			// One grenade is spent per use, so a stack of 16 drops to 15.
			item.setAmount(item.getAmount() - 1);
			final Entity sheep = p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.SHEEP);
			sheep.setVelocity(p.getLocation().getDirection());

			// After 40 ticks the sheep goes off with power 3, and with power 2 around it.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					// The spot is read before remove, so the blasts go where the sheep came to
					// rest.
					Location loc = sheep.getLocation();
					sheep.remove();
					loc.getWorld().createExplosion(loc, 3);
					for(Vector v : new Vectors().getVectors()) {
						// clone keeps each offset relative to the sheep, because add changes the
						// Location it is called on.
						loc.getWorld().createExplosion(loc.clone().add(v), 2);
					}
				}
			}, 40L);
		}else if((ChatColor.GOLD + "Jetpack").equals(name)) {
			// The unit look vector is doubled, so looking along +z gives velocity 0 0 2.
			p.setVelocity(p.getLocation().getDirection().multiply(2));
		}
	}

	/**
	 * Each shot decides for the arrows that follow whether they explode.
	 */
	@EventHandler
	public void onShoot(EntityShootBowEvent e) {
		if(e.getEntity() instanceof Player) {
			Commands.xarrow = Commands.exarrows.contains(((Player) e.getEntity()).getName());
		}
	}

	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		if(e.getEntity() instanceof Arrow && Commands.xarrow) {
			e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(), 4);
			e.getEntity().remove();
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if(Main.firewalk.contains(e.getPlayer().getName())) {
			// The block being left catches fire, not the one entered, and only if it is air, so
			// stepping off stone leaves nothing.
			Block b = e.getFrom().getBlock();
			if(b.getType() == Material.AIR) b.setType(Material.FIRE);
		}
	}

	/**
	 * A placed timebomb tells its owner the seconds left, once a second, and explodes at 0.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		final Player p = e.getPlayer();
		final Block b = e.getBlock();
		if(b.getType() != Material.SPONGE || !Commands.bomb.contains(p.getName())
				|| !(ChatColor.GOLD + "Place the timebomb somewhere and the countdown will start").equals(e.getItemInHand().getItemMeta().getDisplayName())) {
			return;
		}
		// The entry is removed before the countdown starts, so each timebomb command arms only one
		// sponge.
		Commands.bomb.remove(p.getName());
		// The map is keyed by the Player, not the name. With no entry the count is 0 and the first
		// run explodes.
		final Integer time = Commands.countdown.get(p);

		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			// left lives in this one Runnable, which reschedules itself 20 ticks apart. From 2 it
			// reports 2, then 1, and explodes on the third run.
			int left = time == null ? 0 : time;

			public void run() {
				if(left > 0) {
					p.sendMessage(ChatColor.GOLD + "Timebomb: " + ChatColor.RED + left + ChatColor.GOLD + " seconds left");
					left--;
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, this, 20L);
				}else{
					b.setType(Material.AIR);
					b.getWorld().createExplosion(b.getLocation(), 5);
				}
			}
		}, 0L);
	}

}
