/*
 * Carries out each /ap subcommand for a given player. Most methods build an ItemStack marked only
 * by its gold display name and add it to the inventory; others toggle the player's name in a
 * public static list or spawn entities. The lists are public and static, so other classes can read
 * them. tornado and airstrike each start a repeating sync task plus a delayed task that cancels
 * it; tornado also clears Main.istornado when it ends, and Main sets that flag before calling it.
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
import org.bukkit.util.Vector;

public class Commands {

	/**
	 * Names of players hidden by vanish or fakequit; vanish shows the player again when the name
	 * is already here.
	 */
	public static ArrayList<String> hide = new ArrayList<String>();
	/**
	 * Names with exploding arrows switched on; exarrows adds or removes the caller's name on each
	 * call.
	 */
	public static ArrayList<String> exarrows = new ArrayList<String>();

	/**
	 * Raw list of names that were given a timebomb; bomb adds to it and nothing here removes
	 * entries.
	 */
	public static ArrayList bomb = new ArrayList(); 
	/**
	 * Id of the most recently started airstrike repeat task. Each stop task cancels its own.
	 */
	public static int task;
	private static int counter = 0;
	public static boolean xarrow;
	/**
	 * Countdown for the timebomb, in seconds according to the help text, per player.
	 */
	public static HashMap<Player, Integer> countdown = new HashMap<Player, Integer>();

	/**
	 * Adds a stone axe whose only mark is the display name "Lightning AXE"; no other data is set
	 * on the item.
	 */
	public static void lightningaxe(Player p){
		p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD + "Lightning Axe " + ChatColor.GREEN + "to " + ChatColor.RED + p.getName());

		ItemStack item = new ItemStack(Material.STONE_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Lightning AXE");

		item.setItemMeta(meta);

		p.getInventory().addItem(item);
	}

	/**
	 * Tornado motion state shared by every tornado, since it is static; ticker_vertical grows the
	 * circle radius and ticker_horisontal is the current angle in radians, starting at a random
	 * value in [0, 2π).
	 */
	private static float ticker_vertical = 0.0f;
	private static float ticker_horisontal = (float) (Math.random() * 2 * Math.PI);

	/**
	 * Every tick, starting at once, spawns a campfire and a gravel falling block, swings the
	 * player around a widening circle and flings all blocks spawned so far. After 140 ticks a
	 * delayed task stops it and resets the shared state. Radius is sin(ticker_vertical)*2:
	 * ticker_vertical rises by 0.05 per tick and stops once it reaches 2, after about 40 ticks,
	 * where the radius is sin(2)*2 ≈ 1.82. The angle grows by 0.8 rad per tick, so one full turn
	 * takes about 8 ticks.
	 */
	public static void tornado(final Player p, final Main main) {
	
		final ArrayList<FallingBlock> blocks = new ArrayList<FallingBlock>();
		// Captured once, so every block spawns at the player's starting point even after the
		// player has been thrown elsewhere.
		final Location loc = p.getLocation();

		

		// Kept in a final local so the stop task below can cancel exactly this repeating task.
		final int t = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {

			@Override
			public void run() {
				blocks.add(loc.getWorld().spawnFallingBlock(loc, Material.CAMPFIRE, (byte)1));
				blocks.add(loc.getWorld().spawnFallingBlock(loc, Material.GRAVEL, (byte)1));

				double radius = Math.sin(ticker_vertical) * 2;


				Vector v = new Vector(radius*Math.cos(ticker_horisontal), 0.5, radius*Math.sin(ticker_horisontal));
				p.setVelocity(v);

				for(FallingBlock bl : blocks){
					// x and z fall in [-0.5, 0.5) and scale the player's horizontal push, so
					// blocks scatter around the player's path while rising at the same 0.5.
					double x = -0.5 + Math.random()*1;
					double z = -0.5 + Math.random()*1;
					
					// The list grows by two blocks per tick and is never trimmed, so near the end
					// of the 140 ticks this loop updates about 280 blocks each tick.
					bl.setVelocity(new Vector(v.getX()*x, v.getY(), v.getZ()*z));
				}

				ticker_horisontal += 0.8f;
				if(ticker_vertical < 2) ticker_vertical += 0.05f;
			}

		}, 0l, 1l);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
			
			@Override
			public void run() {
				
				Bukkit.getScheduler().cancelTask(t);
				// Reset so the next tornado starts again from radius 0 at a fresh random angle.
				ticker_vertical = 0.0f;
				ticker_horisontal = (float) (Math.random() * 2 * Math.PI);
				// Clearing the flag lets Main accept a new tornado request.
				Main.istornado = false;
			}
		}, 140l);
	}

	/**
	 * Toggles by player name: the first call enables, the next disables, and so on.
	 */
	public static void exarrows(Player p) {
		if(exarrows.contains(p.getName())){

			exarrows.remove(p.getName());
			p.sendMessage(ChatColor.GOLD + "ExplodingArrows " + ChatColor.GREEN +  "are Disabled.");

		}else{
			exarrows.add(p.getName());
			p.sendMessage(ChatColor.GOLD + "ExplodingArrows " + ChatColor.GREEN +  "are Enabled. Retype command to turn them off.");

		}

	}


	/**
	 * Hides the player from each player online at this moment. Players who connect later are not
	 * covered by this loop.
	 */
	public static void vanish(Player p) {
		if(!hide.contains(p.getName())){
			for(Player p1 : Bukkit.getOnlinePlayers()){
				p1.hidePlayer(p);
			}
			hide.add(p.getName());
			p.sendMessage(ChatColor.GOLD + "You are now invisible for the Server!");
		}else{
			for(Player p1 : Bukkit.getOnlinePlayers()){
				p1.showPlayer(p);
				// Runs on each pass; the first pass removes the name and later passes find nothing
				// to remove.
				hide.remove(p.getName());
			}
			p.sendMessage(ChatColor.GOLD + "You are now visible for the Server!");
		}

	}

	/**
	 * Broadcasts a fake leave message to the whole server, then hides the player the same way
	 * vanish does.
	 */
	public static void fakequit(Player p, Plugin plugin) {
		plugin.getServer().broadcastMessage(ChatColor.YELLOW + p.getName() + " left the game.");
		for(Player p1 : Bukkit.getOnlinePlayers()){
			p1.hidePlayer(p);
		}
		// Checked first so the name appears once; a later vanish call then sees it and makes the
		// player visible again.
		if(!hide.contains(p.getName())) hide.add(p.getName());
		p.sendMessage(ChatColor.GOLD + "You are now offline and invisible for others!");	
	}

	public static void flamethrower(Player p) {
		p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD + "Flamethrower " + ChatColor.GREEN + "to " + ChatColor.RED + p.getName());

		ItemStack item = new ItemStack(Material.DIAMOND_HOE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Flamethrower");

		item.setItemMeta(meta);

		p.getInventory().addItem(item);
	}

	public static void arrowmg(Player p) {
		p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD + "Arrow MG " + ChatColor.GREEN + "to " + ChatColor.RED + p.getName());
		
		ItemStack item = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Arrow MG");

		item.setItemMeta(meta);

		p.getInventory().addItem(item);
	}

	/**
	 * Forces the target into survival so it can take damage, then spawns a baby zombie at the
	 * target, named after the sender in dark red, dressed in red leather and holding an enchanted
	 * diamond sword, and sets the target as its target.
	 */
	public static void attack(Player p, Player p2) {
		p.sendMessage(ChatColor.GREEN + "You are " + ChatColor.GOLD + "attacking " + ChatColor.RED + p2.getName());
		p2.setGameMode(GameMode.SURVIVAL);
		Zombie zomb  = (Zombie) p2.getWorld().spawnEntity(p2.getLocation(), EntityType.ZOMBIE);
		zomb.setCustomName(ChatColor.DARK_RED + p.getName());
		zomb.setCustomNameVisible(true);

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
		// addUnsafeEnchantment accepts levels above the normal maximum, which the knockback 20 and
		// unbreaking 999999999 below rely on.
		item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
		item.addUnsafeEnchantment(Enchantment.KNOCKBACK, 20);
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 999999999);
		zomb.getEquipment().setItemInHand(item);
		
		// Lasts 999999999 ticks; amplifier 2 is zero-based, so this is Speed III.
		zomb.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, 2));
		zomb.setBaby(true);
		zomb.setTarget(p2);
	}

	/**
	 * Gives a sponge and records the player in bomb and the countdown in countdown. The time is
	 * stored as passed in, so zero or negative values are kept, and a second call replaces the
	 * earlier countdown for that player.
	 */
	public static void bomb(Player p, int time) {
		p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD + "Timebomb " + ChatColor.GREEN + "to " + ChatColor.RED + p.getName());
		
		ItemStack item = new ItemStack(Material.SPONGE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Place the timebomb somewhere and the countdown will start");

		item.setItemMeta(meta);

		p.getInventory().addItem(item);

		bomb.add(p.getName());
		
		countdown.put(p, time);
	}

	/**
	 * Adds a diamond sword with level 32000 enchantments and puts enchanted diamond armour
	 * straight into the four armour slots, replacing whatever was worn there. The confirmation
	 * message is sent by Main, not here.
	 */
	public static void opkit(Player p) {
		
		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 32000);
		item.addUnsafeEnchantment(Enchantment.DAMAGE_ARTHROPODS, 32000);
		item.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 32000);
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 32000);
		item.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 32000);
		item.addUnsafeEnchantment(Enchantment.KNOCKBACK, 32000);
		
		p.getInventory().addItem(item);
		
		ItemStack item1 = new ItemStack(Material.DIAMOND_HELMET);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 32000);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 32000);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 32000);
		item1.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 32000);
 		item1.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 32000);
		item1.addUnsafeEnchantment(Enchantment.THORNS, 32000);
		
		ItemStack item2 = new ItemStack(Material.DIAMOND_CHESTPLATE);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 32000);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 32000);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 32000);
		item2.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 32000);
 		item2.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 32000);
		item2.addUnsafeEnchantment(Enchantment.THORNS, 32000);
		
		ItemStack item3 = new ItemStack(Material.DIAMOND_LEGGINGS);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 32000);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 32000);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 32000);
		item3.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 32000);
 		item3.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 32000);
		item3.addUnsafeEnchantment(Enchantment.THORNS, 32000);
		
		ItemStack item4 = new ItemStack(Material.DIAMOND_BOOTS);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 32000);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 32000);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 32000);
		item4.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 32000);
 		item4.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 32000);
		item4.addUnsafeEnchantment(Enchantment.THORNS, 32000);
		
		p.getInventory().setHelmet(item1);
		p.getInventory().setChestplate(item2);
		p.getInventory().setLeggings(item3);
		p.getInventory().setBoots(item4);
	}

	public static void grenades(Player p) {
		ItemStack item = new ItemStack(Material.MAGMA_CREAM, 16);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Sheep Grenade");

		item.setItemMeta(meta);

		p.getInventory().addItem(item);
		// Resends the inventory to the client so the new stack shows up at once.
		p.updateInventory();
		
	}

	/**
	 * Every 10 ticks, starting now, drops a redstone block and four fire blocks from 100 to 104
	 * blocks above the target's current position. Each redstone block gets its own 38-tick fuse,
	 * after which a power-7 explosion goes off wherever that block is. A separate task cancels the
	 * repeat after 100 ticks, giving about ten waves; fuses already scheduled are separate tasks,
	 * so they still fire after the repeat has stopped.
	 */
	public static void airstrike(final Player p, final Plugin plugin) {
		task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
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
				
				final FallingBlock block = p.getWorld().spawnFallingBlock(loc, Material.REDSTONE_BLOCK, (byte)1);

				// Takes the player's current velocity with Y replaced by -3, so the redstone block
				// drifts with the player's motion; the fire blocks below only get their Y set.
				block.setVelocity(p.getVelocity().setY(-3));
				
				FallingBlock block2 = p.getWorld().spawnFallingBlock(loc2, Material.FIRE, (byte)1);
				block2.setVelocity(block2.getVelocity().setY(-3));
				
				FallingBlock block3 = p.getWorld().spawnFallingBlock(loc3, Material.FIRE, (byte)1);
				block3.setVelocity(block3.getVelocity().setY(-3));
				
				FallingBlock block4 = p.getWorld().spawnFallingBlock(loc4, Material.FIRE, (byte)1);
				block4.setVelocity(block4.getVelocity().setY(-3));
				
				FallingBlock block5 = p.getWorld().spawnFallingBlock(loc5, Material.FIRE, (byte)1);
				block5.setVelocity(block5.getVelocity().setY(-3));
				
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						// Looks up the block where the falling block is at fuse time and clears it
						// before the explosion.
						Block b = block.getLocation().getBlock();
						b.setType(Material.AIR);
						b.getWorld().createExplosion(b.getLocation(), 7);
						b.getWorld().playSound(b.getLocation(), Sound.BLOCK_FIRE_AMBIENT, 1, 1);
					}
				}, 38L);
			}
		}, 0L, 10L);
		// Copied into a local so this stop task cancels its own airstrike even if another
		// airstrike overwrites the static task field meanwhile.
		final int t = task;
		
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				Bukkit.getScheduler().cancelTask(t);
			}
		}, 100L);
	}

	/**
	 * Adds a feather named "Jetpack"; the item carries no other data.
	 */
	public static void flystaff(Player p) {
		ItemStack item = new ItemStack(Material.FEATHER);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Jetpack");

		item.setItemMeta(meta);

		p.getInventory().addItem(item);
	}


}
