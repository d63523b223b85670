// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.scheduler;

public interface BukkitTask {
	void cancel();
}
