/*
 * Static helpers that carry out the plugin's commands for one player: some put a gold-named item
 * into the player's inventory, others toggle per-player state or act on the world at once. Player
 * names are kept in the shared public static lists hide, exarrows and bomb, and bomb times in
 * countdown; the methods here only fill or toggle them. The tools differ from plain items only in
 * their gold display name, so changing that text changes which item counts as a tool. Airstrike is
 * the only method that schedules work: a repeating task plus a delayed task that cancels it.
 */
package de.caldebex.pwtool;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Commands {

	/**
	 * Names of players hidden by vanish or fakequit; both check contains before adding, so a name
	 * is held at most once.
	 */
	public static ArrayList<String> hide = new ArrayList<String>();

	/**
	 * Names of players with exploding arrows on; the exarrows method flips membership on each
	 * call.
	 */
	public static ArrayList<String> exarrows = new ArrayList<String>();

	/**
	 * The confirmation is sent before addItem, so it appears even when a full inventory leaves the
	 * axe out.
	 */
	public static void lightningaxe(Player p) {

		p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD
				+ "Lightning Axe " + ChatColor.GREEN + "to "
				+ ChatColor.RED + p.getName());
		ItemStack item = new ItemStack(Material.STONE_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Lightning AXE");
		item.setItemMeta(meta);
		p.getInventory().addItem(item);
	}

	public static void exarrows(Player p) {
		// Keyed by name: the first call adds it and the next removes it, and the contains check
		// keeps a name from being listed twice.
		if (exarrows.contains(p.getName())) {
			exarrows.remove(p.getName());
			p.sendMessage(ChatColor.GOLD + "ExplodingArrows "
					+ ChatColor.GREEN + "are Disabled.");
		} else {
			exarrows.add(p.getName());
			p.sendMessage(ChatColor.GOLD + "ExplodingArrows "
					+ ChatColor.GREEN + "are Enabled. Retype command to turn them off.");
		}
	}

	/**
	 * Toggles whether p is hidden; hidePlayer only reaches players online at this moment.
	 */
	public static void vanish(Player p) {
		if (!hide.contains(p.getName())) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				player.hidePlayer(p);
			}
			hide.add(p.getName());
			p.sendMessage(ChatColor.GOLD + "You are now invisible for the Server!");
		} else {
			for (Player player : Bukkit.getOnlinePlayers()) {
				player.showPlayer(p);
				// This remove runs once per online player, but only the first call finds the name;
				// since p is online the loop runs at least once, so the name is always gone
				// afterwards.
				hide.remove(p.getName());
			}
			p.sendMessage(ChatColor.GOLD + "You are now visible for the Server!");
		}
	}

	/**
	 * Shows everyone a leave line, then hides p like vanish but without toggling, so a second call
	 * keeps p hidden.
	 */
	public static void fakequit(Player p, Plugin plugin) {

		plugin.getServer().broadcastMessage(
				ChatColor.YELLOW + p.getName() + " left the game.");

		for (Player player : Bukkit.getOnlinePlayers()) {
			player.hidePlayer(p);
		}
		if (!hide.contains(p.getName())) hide.add(p.getName());

		p.sendMessage(ChatColor.GOLD + "You are now offline and invisible for others!");
	}

	public static void flamethrower(Player p) {
		p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD
				+ "Flamethrower " + ChatColor.GREEN + "to "
				+ ChatColor.RED + p.getName());
		// Same pattern as the other tool grants, using a diamond hoe named Flamethrower.
		ItemStack item = new ItemStack(Material.DIAMOND_HOE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Flamethrower");
		item.setItemMeta(meta);
		p.getInventory().addItem(item);
	}
	
	public static void arrowmg(Player p) {
		p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD
				+ "Arrow MG " + ChatColor.GREEN + "to "
				+ ChatColor.RED + p.getName());
		// Arrow MG is a diamond axe, the same base item type as nothing else here, named in gold.
		ItemStack item = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Arrow MG");
		item.setItemMeta(meta);
		p.getInventory().addItem(item);
	}

	public static void attack(Player p, Player p2) {

		p.sendMessage(ChatColor.GREEN + "You are "+ ChatColor.GOLD + "attacking " + ChatColor.RED + p2.getName());
		// Creative players take no mob damage, so p2 is switched to survival before the zombie
		// spawns.
		p2.setGameMode(GameMode.SURVIVAL);

		// The cast holds because spawning EntityType.ZOMBIE yields a Zombie.
		Zombie zomb = (Zombie) p2.getWorld().spawnEntity(p2.getLocation(),
				EntityType.ZOMBIE);

		zomb.setCustomName(ChatColor.DARK_RED + p.getName());
		zomb.setCustomNameVisible(true);

		// Each armour piece follows the same steps: getItemMeta returns a copy, so the red colour
		// only takes effect once setItemMeta writes it back.
		ItemStack lchestplate = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		LeatherArmorMeta lam2 = (LeatherArmorMeta) lchestplate.getItemMeta();
		lam2.setColor(Color.RED);
		lchestplate.setItemMeta(lam2);
		zomb.getEquipment().setChestplate(lchestplate);

		ItemStack lleggins = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		LeatherArmorMeta lam3 = (LeatherArmorMeta) lleggins.getItemMeta();
		lam3.setColor(Color.RED);
		lleggins.setItemMeta(lam3);
		zomb.getEquipment().setLeggings(lleggins);

		ItemStack lboots = new ItemStack(Material.LEATHER_BOOTS, 1);
		LeatherArmorMeta lam4 = (LeatherArmorMeta) lboots.getItemMeta();
		lam4.setColor(Color.RED);
		lboots.setItemMeta(lam4);
		zomb.getEquipment().setBoots(lboots);

		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		// addUnsafeEnchantment skips the normal level limits, which is what lets knockback 20 and
		// the huge durability level through.
		item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
		item.addUnsafeEnchantment(Enchantment.KNOCKBACK, 20);
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 999999999);
		zomb.getEquipment().setItemInHand(item);

		// Duration is in ticks, so 999999999 ticks at 20 per second is about 578 days; amplifier 2
		// is the third Speed level, as amplifiers count from zero.
		zomb.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, 2));

		zomb.setBaby(true);

		// Targeting p2 directly keeps the zombie from choosing the nearest player instead.
		zomb.setTarget(p2);

	}

	public static boolean xarrow;
	/**
	 * Time given to bomb, keyed by the Player object, unlike the name-keyed lists.
	 */
	public static HashMap<Player, Integer> countdown = new HashMap<Player, Integer>();

	public static ArrayList bomb = new ArrayList();

	/**
	 * The sponge's display name carries the instructions; a repeat call lists the name again in
	 * bomb and overwrites the stored time.
	 */
	public static void bomb(Player p, int time) {

		p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD
				+ "Timebomb " + ChatColor.GREEN + "to " + ChatColor.RED + p.getName());
		ItemStack item = new ItemStack(Material.SPONGE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD
				+ "Place the timebomb somewhere and the countdown will start");
		item.setItemMeta(meta);
		p.getInventory().addItem(item);
		bomb.add(p.getName());

		countdown.put(p, time);

	}

	/**
	 * Unlike the other grants this sends no message; the sword goes into the inventory while the
	 * four armour pieces replace whatever the player wore.
	 */
	public static void opkit(Player p) {

		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 99999999);
		item.addUnsafeEnchantment(Enchantment.DAMAGE_ARTHROPODS, 999999);
		item.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 999999);
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 999999);
		item.addUnsafeEnchantment(Enchantment.FIRE_ASPECT , 999999);
		item.addUnsafeEnchantment(Enchantment.KNOCKBACK, 999999);
		item.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 999999);
		item.addUnsafeEnchantment(Enchantment.THORNS, 999999);
		p.getInventory().addItem(item);

		ItemStack item1 = new ItemStack(Material.DIAMOND_HELMET);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 999999);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 999999);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_FALL , 999999);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 999999);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 999999);
		item1.addUnsafeEnchantment(Enchantment.THORNS, 999999);

		ItemStack item2 = new ItemStack(Material.DIAMOND_CHESTPLATE);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 999999);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 999999);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_FALL , 999999);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 999999);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 999999);
		item2.addUnsafeEnchantment(Enchantment.THORNS, 999999);

		ItemStack item3 = new ItemStack(Material.DIAMOND_LEGGINGS);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 999999);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 999999);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_FALL , 999999);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 999999);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 999999);
		item3.addUnsafeEnchantment(Enchantment.THORNS, 999999);

		ItemStack item4 = new ItemStack(Material.DIAMOND_BOOTS);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 999999);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 999999);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_FALL , 999999);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 999999);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 999999);
		item4.addUnsafeEnchantment(Enchantment.THORNS, 999999);

		p.getInventory().setHelmet(item1);
		p.getInventory().setChestplate(item2);
		p.getInventory().setLeggings(item3);
		p.getInventory().setBoots(item4);

	}

	public static void grenades(Player p) {

		// All 16 grenades come as one stack with one display name.
		ItemStack item = new ItemStack(Material.MAGMA_CREAM, 16);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Sheep Grenade");
		item.setItemMeta(meta);
		p.getInventory().addItem(item);

		// Resends the inventory to the client so the new stack shows at once.
		p.updateInventory();

	}

	/**
	 * Id of the most recent airstrike repeating task.
	 */
	public static int task;

	// Every 10 ticks drops a redstone block and fire from above the player;
	// the redstone block explodes where it is 38 ticks later.
	public static void airstrike(final Player p, final Plugin plugin) {

		// Only the latest id is kept here; each stop task cancels its own airstrike's id.
		task = Bukkit.getServer().getScheduler()
				.scheduleSyncRepeatingTask(plugin, new Runnable() {

					public void run() {

						// getLocation returns a new Location each call, so shifting one copy's Y
						// does not move the others; the five stack from 100 to 104 blocks above
						// the player.
						Location loc = p.getLocation();
						loc.setY(loc.getY() + 100);
						Location loc2 = p.getLocation();
						loc2.setY(loc2.getY() + 101);
						Location loc3 = p.getLocation();
						loc3.setY(loc3.getY() + 102);
						Location loc4 = p.getLocation();
						loc4.setY(loc4.getY() + 103);
						Location loc5 = p.getLocation();
						loc5.setY(loc5.getY() + 104);

						@SuppressWarnings("deprecation")
						final FallingBlock block = p.getWorld().spawnFallingBlock(
								loc, Material.REDSTONE_BLOCK, (byte) 1);
						// The redstone block takes the player's velocity with Y set to -3.0, so it
						// keeps the player's sideways motion, while the fire blocks keep only
						// their own spawn velocity.
						block.setVelocity(p.getVelocity().setY(-3.0));

						@SuppressWarnings("deprecation")
						FallingBlock block2 = p.getWorld().spawnFallingBlock(loc2,
								Material.FIRE, (byte) 1);
						block2.setVelocity(block2.getVelocity().setY(-3.0));

						@SuppressWarnings("deprecation")
						FallingBlock block3 = p.getWorld().spawnFallingBlock(loc3,
								Material.FIRE, (byte) 1);
						block3.setVelocity(block3.getVelocity().setY(-3.0));

						@SuppressWarnings("deprecation")
						FallingBlock block4 = p.getWorld().spawnFallingBlock(loc4,
								Material.FIRE, (byte) 1);
						block4.setVelocity(block4.getVelocity().setY(-3.0));

						@SuppressWarnings("deprecation")
						FallingBlock block5 = p.getWorld().spawnFallingBlock(loc5,
								Material.FIRE, (byte) 1);
						block5.setVelocity(block5.getVelocity().setY(-3.0));

						Bukkit.getServer().getScheduler()
								.scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {

										// block is final so this delayed task can read where the
										// redstone block has fallen 38 ticks later; that block is
										// cleared to air before a power 7 explosion there.
										Block b = block.getLocation().getBlock();
										b.setType(Material.AIR);
										b.getWorld().createExplosion(
												b.getLocation(), 7.0F);
										b.getWorld().playSound(b.getLocation(),
												Sound.BLOCK_FIRE_AMBIENT, 1.0F, 1.0F);

									}
								}, 38L);
					}

				}, 0L, 10L);
		// The anonymous stop task can only capture a final local, hence this copy.
		final int t = task;

		// Stops the airstrike after 100 ticks
		Bukkit.getServer().getScheduler()
				.scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {

						// Drops start at tick 0 and repeat every 10 ticks, so roughly ten happen
						// before this cancel; explosions already scheduled are separate tasks and
						// still go off.
						Bukkit.getScheduler().cancelTask(t);

					}
				}, 100L);

	}

	/**
	 * Grants a feather named Jetpack, built the same way as the other tools.
	 */
	public static void flystaff(Player p) {

		ItemStack item = new ItemStack(Material.FEATHER);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Jetpack");
		item.setItemMeta(meta);
		p.getInventory().addItem(item);

	}

}
