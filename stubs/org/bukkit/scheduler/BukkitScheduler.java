// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + delay);
		return tasks.size();
	}

	/** Lets one tick pass and runs the tasks whose time has come. */
	public void tick() {
		tick++;
		for (Runnable task : new ArrayList<>(tasks.keySet()))
			if (tasks.get(task) <= tick) {
				tasks.remove(task);
				task.run();
			}
	}
}
