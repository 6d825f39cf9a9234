// Stand-in for the Bukkit API, which no registry serves: only what pwtool calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

/** A delay of 0 runs on the next tick; a repeating task then runs every period. */
public class BukkitScheduler {
	private static class Task {
		Runnable run;
		long next, period;
	}

	private final TreeMap<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private long now;
	private int ids;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable run, long delay, long period) {
		Task t = new Task();
		t.run = run;
		t.next = now + Math.max(1, delay);
		t.period = period;
		tasks.put(++ids, t);
		return ids;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable run, long delay) {
		return scheduleSyncRepeatingTask(plugin, run, delay, 0);
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void tick() {
		now++;
		for(int id : new ArrayList<Integer>(tasks.keySet())) {
			Task t = tasks.get(id);
			if(t == null || t.next != now) continue;
			if(t.period > 0) t.next += t.period;
			else tasks.remove(id);
			t.run.run();
		}
	}
}
