/*
 * Each test starts with the static sets of Commands and Main emptied, the tornado flag off and a
 * fresh console where op A and non-op B have joined. It then feeds console lines and compares the
 * printed log. The lines take the forms join, quit or op with a name, tick with a count, or a
 * player name followed by a slash command or by look, use, shoot, move, place or hold. A stands at
 * 0.5 64 0.5 facing +z, as its launches at eye height 65.62 show.
 */
package de.caldebex.pwtool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.Console;

/**
 * Plays console lines into the stand-in server, which calls Main.onCommand and Listener_ as the
 * server would, and checks what it printed.
 */
public class PowertoolsTest {

	@BeforeEach
	public void start() throws Exception {
		// These sets are static and outlive each test, so they are emptied first to keep one
		// test's leftovers out of the next.
		Commands.hide.clear();
		Commands.exarrows.clear();
		Commands.bomb.clear();
		Main.firewalk.clear();
		// A tornado still flagged on would make the next tornado command answer with the wait
		// message.
		Main.istornado = false;
		Console.start(getClass().getClassLoader());
		// The join and op output is cleared by the next run call, so no test sees it.
		run("join A", "op A", "join B");
	}

	/** What the lines printed, with entity ids left out. */
	private static List<String> run(String... lines) {
		// The log is cleared first so each call returns only the lines its own input printed.
		Console.log.clear();
		for(String l : lines) Console.line(l);
		List<String> out = new ArrayList<String>();
		// Entity ids come from a static counter that keeps rising across tests, so "SHEEP#12" is
		// cut to "SHEEP" to keep the expected lines fixed.
		for(String l : Console.log) out.add(l.replaceAll("#\\d+", ""));
		return out;
	}

	private static long count(List<String> out, String part) {
		return out.stream().filter(l -> l.contains(part)).count();
	}

	@Test
	public void enableAndDisablePrintTheirLines() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is swapped for a buffer to catch the enable and disable lines, and the
		// finally block restores it even if start throws.
		System.setOut(new PrintStream(buf));
		try {
			Console.start(getClass().getClassLoader());
			Console.stop();
		}finally{
			System.setOut(stdout);
		}
		// matches needs the whole output, so only the enabled line followed by the disabled line
		// passes, with \R taking any line break.
		assertTrue(buf.toString().matches("(?s)\\[Admin Powertools\\] Plugin Enabled!\\R\\[Admin Powertools\\] Plugin Disabled!\\R"));
	}

	@Test
	public void infoBanner() {
		assertTrue(run("A /Adminpowertools").contains("[chat] A: :   Admin Powertools version 2.1!"));
		// A line without a player name comes from the console, which gets only the refusal.
		assertEquals(Arrays.asList("[console] Only players can use this command"), run("/Adminpowertools"));
	}

	@Test
	public void commandListForOpsOnly() {
		List<String> out = run("A /ap");
		assertEquals("[chat] A: Available Commands:", out.get(0));
		// The header is index 0, so the tornado usage is the fifteenth line.
		assertEquals("[chat] A: - /ap tornado <player>", out.get(14));
		// B is not op, and permissions here go only to ops, so neither command prints anything.
		assertEquals(Arrays.asList(), run("B /ap", "B /ap opkit"));
	}

	@Test
	public void toolsAreGiven() {
		List<String> out = run("A /ap lightningaxe", "A /ap flamethrower", "A /ap arrowmg", "A /ap jetpack", "A /ap grenades");
		assertTrue(out.containsAll(Arrays.asList("[give] A STONE_AXE x1 \"Lightning AXE\"", "[give] A DIAMOND_HOE x1 \"Flamethrower\"",
				"[give] A DIAMOND_AXE x1 \"Arrow MG\"", "[give] A FEATHER x1 \"Jetpack\"", "[give] A MAGMA_CREAM x16 \"Sheep Grenade\"",
				"[chat] A: Given powertool Jetpack to A")));
		// Five tool commands run, but only four "Given powertool" lines are expected, the Jetpack
		// one among them.
		assertEquals(4, count(out, "Given powertool"));
	}

	@Test
	public void vanishHidesFromEveryoneAndShowsAgain() {
		assertEquals(Arrays.asList("[hide] A from A", "[hide] A from B", "[chat] A: You are now invisible for the Server!"), run("A /ap vanish"));
		// A second vanish toggles back and shows A to every online player, A included.
		assertEquals(Arrays.asList("[show] A to A", "[show] A to B", "[chat] A: You are now visible for the Server!"), run("A /ap vanish"));
		// The toggle survives B quitting: it still flips to visible, and the next call flips it to
		// invisible.
		assertTrue(run("A /ap vanish", "quit B", "A /ap vanish").contains("[chat] A: You are now visible for the Server!"));
		assertTrue(run("A /ap vanish").contains("[chat] A: You are now invisible for the Server!"));
	}

	@Test
	public void fakequitBroadcastsAndHidesUntilVanish() {
		List<String> out = run("A /ap fakequit", "A /ap vanish");
		assertEquals(Arrays.asList("[broadcast] A left the game.", "[hide] A from A", "[hide] A from B",
				"[chat] A: You are now offline and invisible for others!"), out.subList(0, 4));
		// Index 6 follows the two show lines at 4 and 5, so a vanish after fakequit makes A
		// visible again.
		assertEquals("[chat] A: You are now visible for the Server!", out.get(6));
		assertTrue(run("A /ap fakequit", "A /ap fakequit", "quit B", "A /ap vanish", "A /ap vanish").contains("[chat] A: You are now invisible for the Server!"));
	}

	@Test
	public void opkitArmsSelfOrAnother() {
		// Lower-case b still finds B, because player lookup here ignores case.
		List<String> out = run("A /ap opkit", "A /ap opkit b");
		String sword = " DIAMOND_SWORD x1 {DAMAGE_ALL=32000, DAMAGE_ARTHROPODS=32000, DAMAGE_UNDEAD=32000, DURABILITY=32000, FIRE_ASPECT=32000, KNOCKBACK=32000}";
		assertTrue(out.containsAll(Arrays.asList("[give] A" + sword, "[give] B" + sword, "[chat] A: Given powertool OPkit to b")));
		String armour = " x1 {PROTECTION_ENVIRONMENTAL=32000, PROTECTION_EXPLOSIONS=32000, PROTECTION_FALL=32000, PROTECTION_FIRE=32000, PROTECTION_PROJECTILE=32000, THORNS=32000}";
		assertTrue(out.containsAll(Arrays.asList("[wear] B HELMET DIAMOND_HELMET" + armour, "[wear] B CHESTPLATE DIAMOND_CHESTPLATE" + armour,
				"[wear] B LEGGINGS DIAMOND_LEGGINGS" + armour, "[wear] B BOOTS DIAMOND_BOOTS" + armour)));
		// Eight armour lines come from the two kits, and four of them are B's worn pieces listed
		// above.
		assertEquals(8, count(out, armour));
	}

	@Test
	public void attackSendsRedBabyZombieAtTarget() {
		// The order is fixed: the message, B set to survival, then a zombie spawned at 0.5 64 0.5,
		// named after A, dressed, armed, sped up, made a baby and aimed at B.
		assertEquals(Arrays.asList("[chat] A: You are attacking B", "[gamemode] B SURVIVAL", "[spawn] ZOMBIE at 0.50 64.00 0.50", "[name] ZOMBIE A",
				"[wear] ZOMBIE CHESTPLATE LEATHER_CHESTPLATE x1 RED", "[wear] ZOMBIE LEGGINGS LEATHER_LEGGINGS x1 RED", "[wear] ZOMBIE BOOTS LEATHER_BOOTS x1 RED",
				"[wear] ZOMBIE HAND DIAMOND_SWORD x1 {DAMAGE_ALL=5, KNOCKBACK=20, DURABILITY=999999999}", "[potion] ZOMBIE SPEED 999999999 2",
				"[baby] ZOMBIE true", "[target] ZOMBIE B"), run("A /ap attack B"));
	}

	@Test
	public void unknownPlayersAndMissingTarget() {
		// Each unknown name gets the same reply and a bare attack asks for a target. The extra 20
		// ticks print nothing, so none of these commands scheduled anything.
		assertEquals(Arrays.asList("[chat] A: The player C is not online", "[chat] A: The player C is not online", "[chat] A: The player C is not online",
				"[chat] A: The player C is not online", "[chat] A: You neeed to specify a target (/ap attack <player>)"),
				run("A /ap attack C", "A /ap opkit C", "A /ap airstrike C", "A /ap tornado C", "A /ap attack", "tick 20"));
	}

	@Test
	public void airstrikeWavesExplodeAfter38TicksAndStopAtTick100() {
		List<String> out = run("A /ap airstrike B", "tick 38");
		// After 38 ticks, four waves have spawned 100 blocks above B: redstone at y 164 and fire 4
		// higher. The 16 fire lines all fall between y 160 and 169, the 4 at 168 included.
		assertEquals(4, count(out, "[spawn] FALLING_BLOCK REDSTONE_BLOCK at 0.50 164.00 0.50"));
		assertEquals(4, count(out, "[spawn] FALLING_BLOCK FIRE at 0.50 168.00 0.50"));
		assertEquals(16, count(out, "FIRE at 0.50 16"));
		assertEquals(0, count(out, "[explosion]"));
		// 62 more ticks bring six more waves, ten in all up to tick 100.
		assertEquals(6, count(run("tick 62"), "REDSTONE_BLOCK"));
		out = run("tick 40");
		// Past tick 100 nothing spawns, and three power-7 blasts, each with a fire sound, go off
		// at 0 164 0.
		assertEquals(0, count(out, "[spawn]"));
		assertEquals(3, count(out, "[explosion] power 7.0 at 0.00 164.00 0.00"));
		assertEquals(3, count(out, "[sound] BLOCK_FIRE_AMBIENT at 0.00 164.00 0.00"));
		// Each strike gives ten waves, so two overlapping strikes give 20.
		assertEquals(20, count(run("A /ap airstrike B", "tick 50", "A /ap airstrike B", "tick 300"), "REDSTONE_BLOCK"));
	}

	@Test
	public void tornadoRunsOneAtATimeFor140Ticks() {
		// The second command arrives while the first tornado runs, so it gets the wait message.
		List<String> out = run("A /ap tornado B", "tick 1", "A /ap tornado B");
		assertTrue(out.containsAll(Arrays.asList("[chat] A: B is going to be tornadoed!", "[spawn] FALLING_BLOCK CAMPFIRE at 0.50 64.00 0.50",
				"[spawn] FALLING_BLOCK GRAVEL at 0.50 64.00 0.50", "[chat] A: You have to wait until the tornado is over")));
		assertEquals(1, count(out, "[velocity] B"));
		out = run("tick 139");
		// B is pushed once per tick, so the first tick plus 139 more make 140. Two falling blocks
		// spawn each tick, 278 over 139 ticks.
		assertEquals(139, count(out, "[velocity] B"));
		assertEquals(278, count(out, "[spawn]"));
		// After 140 ticks B is no longer pushed, and a new tornado is accepted.
		assertEquals(0, count(run("tick 5"), "[velocity]"));
		assertTrue(run("A /ap tornado B").contains("[chat] A: B is going to be tornadoed!"));
	}

	@Test
	public void lightningAxeStrikesTheBlockLookedAt() {
		// Pitch 45 aims down from eye height 65.62. The ray drops 1.62 to the stone below y 64
		// while moving 1.62 along z, so it ends in block 0 63 2.
		assertTrue(run("A /ap lightningaxe", "A look 0 45", "A use").contains("[lightning] at 0.00 63.00 2.00"));
	}

	@Test
	public void flamethrowerLaunchesFireball() {
		assertTrue(run("A /ap flamethrower", "A use").contains("[launch] A SMALL_FIREBALL at 0.50 65.62 0.50"));
	}

	@Test
	public void arrowMgLaunchesAnArrowEachUse() {
		assertEquals(2, count(run("A /ap arrowmg", "A use", "A use"), "[launch] A ARROW"));
	}

	@Test
	public void sheepGrenadeExplodesAfter40Ticks() {
		List<String> out = run("A /ap grenades", "A use", "tick 39");
		// Yaw 0 and pitch 0 give the unit look vector 0 0 1, which becomes the sheep's velocity.
		assertTrue(out.containsAll(Arrays.asList("[spawn] SHEEP at 0.50 65.62 0.50", "[velocity] SHEEP 0.00 0.00 1.00")));
		assertEquals(0, count(out, "[explosion]"));
		// The 40th tick removes the sheep and sets off one power-3 blast, then four power-2 blasts
		// offset 4 sideways and 1 up.
		assertEquals(Arrays.asList("[remove] SHEEP at 0.50 65.62 0.50", "[explosion] power 3.0 at 0.50 65.62 0.50", "[explosion] power 2.0 at 4.50 66.62 0.50",
				"[explosion] power 2.0 at 0.50 66.62 4.50", "[explosion] power 2.0 at -3.50 66.62 0.50", "[explosion] power 2.0 at 0.50 66.62 -3.50"), run("tick 1"));
		assertEquals(15, Bukkit.getPlayer("A").getInventory().getItemInMainHand().getAmount());
	}

	@Test
	public void jetpackPushesAlongTheLook() {
		assertTrue(run("A /ap jetpack", "A use").contains("[velocity] A 0.00 0.00 2.00"));
	}

	@Test
	public void exarrowsExplodeOnlyForTheirShooterWhileOn() {
		List<String> out = run("A /ap exarrows", "A look 0 45", "A shoot");
		// The arrow explodes where the same look as in the axe test meets stone, and is then
		// removed.
		assertTrue(out.containsAll(Arrays.asList("[chat] A: ExplodingArrows are Enabled. Retype command to turn them off.",
				"[explosion] power 4.0 at 0.00 63.00 2.00", "[remove] ARROW at 0.00 63.00 2.00")));
		// B's shot clears the shared flag, so B's arrow does not explode.
		assertEquals(0, count(run("B shoot"), "[explosion]"));
		out = run("A /ap exarrows", "A shoot");
		assertTrue(out.contains("[chat] A: ExplodingArrows are Disabled."));
		assertEquals(0, count(out, "[explosion]"));
	}

	@Test
	public void firewalkSetsFireOnAirLeftBehind() {
		List<String> out = run("A /ap firewalk", "A move 0.5 63 3", "A move 0.5 64 5");
		// Only the first move leaves fire: it starts from air at 0 64 0, while the second starts
		// from stone at 0 63 3.
		assertEquals(Arrays.asList("[chat] A: You are now firewalking ", "[block] FIRE at 0 64 0"), out);
		out = run("A /ap firewalk", "A move 0.5 64 8");
		assertEquals(Arrays.asList("[chat] A: You are no longer firewalking "), out);
	}

	@Test
	public void timebombCountsDownThenExplodes() {
		List<String> out = run("A /ap timebomb 2", "A place", "tick 41");
		// The sponge lands at z 1 in front of A. The messages for 2 and 1 and then the blast all
		// fit in 41 ticks, and subList skips the two lines before the placement.
		assertEquals(Arrays.asList("[block] SPONGE at 0 64 1", "[chat] A: Timebomb: 2 seconds left", "[chat] A: Timebomb: 1 seconds left",
				"[block] AIR at 0 64 1", "[explosion] power 5.0 at 0.00 64.00 1.00"), out.subList(2, 7));
		assertTrue(Commands.bomb.isEmpty());
	}

	@Test
	public void timebombBadNumberAndSpongesThatAreNoBomb() {
		assertEquals(Arrays.asList("[chat] A: you need to enter a valid number. (/ap timebomb <countdown in seconds>)"), run("A /ap timebomb abc"));
		// Countdown 0 gives A the bomb item in slot 0 and a bomb entry. A plain sponge then goes
		// to A's slot 1, and B gets an entry plus a plain sponge.
		run("A /ap timebomb 0");
		Bukkit.getPlayer("A").getInventory().addItem(new ItemStack(Material.SPONGE));
		Commands.bomb.add("B");
		Bukkit.getPlayer("B").getInventory().addItem(new ItemStack(Material.SPONGE));
		List<String> out = run("A hold 1", "A place", "B place", "tick 40");
		// Only the two sponge block lines appear, because a plain sponge starts no countdown even
		// for a player with an entry.
		assertEquals(2, out.size());
		Commands.bomb.remove("A");
		// Once the entry is gone, even the real bomb item places as a plain sponge, giving one
		// block line.
		assertEquals(1, run("A hold 0", "A place", "tick 40").size());
	}
}
