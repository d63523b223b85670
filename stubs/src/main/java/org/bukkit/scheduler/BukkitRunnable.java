// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	/** First run after delay ticks (at least one), then every period ticks. */
	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		// No already-scheduled check here; Bukkit throws IllegalStateException then.
		task = Bukkit.getServer().schedule(this, delay, period);
		return task;
	}

	public synchronized void cancel() {
		task.cancel();
	}
}
