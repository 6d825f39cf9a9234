// Stand-in for the Minecraft server's host part, which is not rebuilt: it loads the plugin,
// plays players' commands and clicks from console lines, runs ticks and prints every effect.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	/** Every effect printed since the last clear, colour codes stripped. */
	public static final List<String> log = new ArrayList<String>();
	private static JavaPlugin plugin;
	/** The plugin's command names, by lower-case name. */
	private static Map<String, String> commands;
	/** The server console, which runs lines that start with a slash. */
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}
	};

	public static void print(String line) {
		line = line.replaceAll("\u00A7.", "");
		log.add(line);
		System.out.println(line);
	}

	/** java -jar bukkit-stub.jar PLUGIN.jar, then console lines on standard input. */
	public static void main(String[] args) throws Exception {
		start(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String l; (l = in.readLine()) != null && !l.trim().equals("stop");) {
			try {
				line(l);
			}catch(RuntimeException e) {
				print("Error: " + e);
			}
		}
		stop();
	}

	/** Starts a new server with the plugin whose plugin.yml the loader holds, and enables it. */
	public static void start(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = new HashMap<String, String>();
		for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), name.toString());
		}
		Bukkit.setServer(new Server());
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void stop() {
		plugin.onDisable();
	}

	public static void line(String line) {
		String[] w = line.trim().split(" +");
		Server server = Bukkit.getServer();
		if(w[0].isEmpty()) return;
		if(w[0].equals("join")) {
			Player p = new Player(w[1]);
			p.teleport(new Location(server.world, 0.5, 64, 0.5, 0, 0));
			server.players.put(w[1].toLowerCase(), p);
			print("[join] " + w[1]);
			return;
		}
		if(w[0].equals("quit")) {
			server.players.remove(w[1].toLowerCase());
			print("[quit] " + w[1]);
			return;
		}
		if(w[0].startsWith("/")) {
			command(console, w, 0);
			return;
		}
		if(w[0].equals("tick")) {
			for(int i = Integer.parseInt(w[1]); i > 0; i--) server.getScheduler().tick();
			return;
		}
		if(w[0].equals("op")) {
			server.getPlayer(w[1]).op = true;
			return;
		}
		Player p = server.getPlayer(w[0]);
		Location at = p.getLocation();
		ItemStack held = p.getInventory().getItemInMainHand();
		if(w[1].startsWith("/")) {
			command(p, w, 1);
		}else if(w[1].equals("look")) {
			p.teleport(new Location(server.world, at.getX(), at.getY(), at.getZ(), Float.parseFloat(w[2]), Float.parseFloat(w[3])));
		}else if(w[1].equals("move")) {
			Location to = new Location(server.world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), at.getYaw(), at.getPitch());
			// The player is moved to the target whatever the listeners do with the event, unlike a
			// Bukkit server, where cancelling PlayerMoveEvent keeps the player at the old
			// location.
			server.getPluginManager().callEvent(new PlayerMoveEvent(p, at, to));
			p.teleport(to);
		}else if(w[1].equals("hold")) {
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		}else if(w[1].equals("use")) {
			server.getPluginManager().callEvent(new PlayerInteractEvent(p, held));
		}else if(w[1].equals("place")) {
			if(held == null) return;
			// The block is set and the held count lowered whatever the listeners do, unlike a
			// Bukkit server, where cancelling BlockPlaceEvent undoes the placement.
			Block b = at.add(at.getDirection()).getBlock();
			b.setType(held.getType());
			server.getPluginManager().callEvent(new BlockPlaceEvent(b, p, held));
			held.setAmount(held.getAmount() - 1);
		}else if(w[1].equals("shoot")) {
			// The arrow is launched even if the bow event is cancelled, and it lands on the target
			// block at once within this call, unlike a Bukkit server, where it flies over later
			// ticks.
			server.getPluginManager().callEvent(new EntityShootBowEvent(p));
			Arrow arrow = p.launchProjectile(Arrow.class);
			arrow.teleport(p.getTargetBlock(null, 100).getLocation());
			server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
		}else{
			print("Unknown command");
		}
	}

	/** Runs the command in w[at], with the words after it as arguments. */
	private static void command(CommandSender sender, String[] w, int at) {
		String name = commands.get(w[at].substring(1).toLowerCase());
		if(name == null) sender.sendMessage("Unknown command");
		else plugin.onCommand(sender, new Command(name), w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
	}
}
