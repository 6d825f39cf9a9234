// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import stub.Console;

public class Server {
	/** Online players by lower-case name. */
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final World world = new World();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();

	/**
	 * Matches the exact name ignoring case only, while Bukkit's getPlayer also falls back to a
	 * name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void broadcastMessage(String message) {
		Console.print("[broadcast] " + message);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
