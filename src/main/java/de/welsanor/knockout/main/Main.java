/*
 * Bootstraps the knockout plugin and runs its timed rotation. On enable it stores itself in a
 * static instance, registers listeners and command executors, prints a console banner, resets the
 * rotation keys in the config and starts a once-per-second timer. That timer drives a three-phase
 * loop kept in the config key "state" (0 map change, 1 effect change, 2 boost), and each phase is
 * counted down in the static count. When a phase ends, countdown advances the matching config
 * counter and moves state on. It then titles and blinds every online player and teleports them to
 * the spawn of the current map.
 */
package de.welsanor.knockout.main;

import de.welsanor.knockout.commands.BuildCommand;
import de.welsanor.knockout.commands.SetupCommand;
import de.welsanor.knockout.commands.SortCommand;
import de.welsanor.knockout.listeners.HighListener;
import de.welsanor.knockout.listeners.JoinListener;
import de.welsanor.knockout.listeners.KitsListener;
import de.welsanor.knockout.listeners.KnockoutListener;
import de.welsanor.knockout.listeners.QuitListener;
import de.welsanor.knockout.listeners.SetupListener;
import de.welsanor.knockout.listeners.SortListener;
import de.welsanor.knockout.listeners.SoundsListener;
import de.welsanor.knockout.listeners.StatsListener;
import de.welsanor.knockout.utils.ActionBar;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.LocAPI;
import de.welsanor.knockout.utils.TitleAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {
	
	/**
	 * Set in onEnable from "message.prefix"; the three message fields below are this prefix
	 * followed by their own configured text.
	 */
	public static String prefix;
	public static String noperm;
	public static String console;
	public static String offplayer;
	public boolean running = false;
	/**
	 * Assigned first in onEnable, because ConfigAPI and LocAPI reach the config only through
	 * getInstance.
	 */
	public static Main instance;
	/**
	 * Seconds left in the current phase: lowered by one on each timer run and set back to 120 when
	 * a phase ends.
	 */
	public static Integer count = 120;

	@Override
	public void onEnable() {
		instance = this;
		onRegister();
		onCommand();
		onMessage();
		// The timer's first run happens on a later server tick, so the state, map, effect and
		// boost resets below are already saved when it first reads them.
		startMapCountdown();
		getConfig().options().copyDefaults(true);
		// Every server start begins at the map-change phase with map 0, effect 0 and boost 0.
		getConfig().set("state", 0);
		getConfig().set("map", 0);
		getConfig().set("effect", 0);
		getConfig().set("boost", 0);
		saveConfig();
		prefix = ConfigAPI.getString("message.prefix");
		noperm = prefix + ConfigAPI.getString("message.noperms");
		console = prefix + ConfigAPI.getString("message.noplayer");
		offplayer = prefix + ConfigAPI.getString("message.offlineplayer");
	}
	
	public void onRegister() {
		PluginManager pluginmanager = Bukkit.getPluginManager();
		pluginmanager.registerEvents(new JoinListener(), this);
		pluginmanager.registerEvents(new QuitListener(), this);
		pluginmanager.registerEvents(new HighListener(), this);
		pluginmanager.registerEvents(new KnockoutListener(), this);
		pluginmanager.registerEvents(new KitsListener(), this);
		pluginmanager.registerEvents(new SetupListener(), this);
		pluginmanager.registerEvents(new StatsListener(), this);
		pluginmanager.registerEvents(new SoundsListener(), this);
		pluginmanager.registerEvents(new SortListener(), this);
	}
	
	public void onCommand() {
		// Each command name must be declared in the plugin descriptor, or getCommand yields null
		// here.
		getCommand("build").setExecutor(new BuildCommand());
		getCommand("setup").setExecutor(new SetupCommand());
		getCommand("sort").setExecutor(new SortCommand());
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	public void onMessage() {
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§8§m--------------------");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§7Plugin §8: §aKnockout");
		Bukkit.getConsoleSender().sendMessage("§7Entwickler §8: §aExampleDev | Alex");
		Bukkit.getConsoleSender().sendMessage("§7Version §8: §a2.0");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§8§m--------------------");
		Bukkit.getConsoleSender().sendMessage(" ");
	}
	
	public void startMapCountdown() {
		// The timer is scheduled only when all five spawns have a stored world. Otherwise only the
		// warning is printed, and no phase ever runs.
		if(getConfig().getString("locations.spawn1.world") != null && getConfig().getString("locations.spawn2.world") != null && getConfig().getString("locations.spawn3.world") != null && getConfig().getString("locations.spawn4.world") != null && getConfig().getString("locations.spawn5.world") != null) {
			// Runs every 20 ticks (one second) and picks the message key segment from the current
			// state.
			new BukkitRunnable () {
				public void run() {
					if(ConfigAPI.getInt("state") == 0) {
						countdown("mapchange");
					} else if(ConfigAPI.getInt("state") == 1) {
						countdown("effectchange");
					} else if(ConfigAPI.getInt("state") == 2) {
						countdown("boost");
					}
				}
			}.runTaskTimer(Main.this, 0, 20);
		} else {
			Bukkit.getConsoleSender().sendMessage("§4§kdawdw §cDU MUSST ALLE SPAWNS SETZEN §4§kdawdw");
			Bukkit.getConsoleSender().sendMessage("§4§kdawdw §cWENN DU NICHT ALLE SETZTEN WILLST §4§kdawdw");
			Bukkit.getConsoleSender().sendMessage("§4§kdawdw §cVERTEILE ALLE AUF DIE MAPS §4§kdawdw");
		}
	}
	
	/**
	 * Change is inserted into "setup.actionbar.<Change>.more/.once" and
	 * "setup.title.<Change>.1/.2". Example: from 120, the first call yields 119, and the 120th
	 * call reaches 0, ending the phase.
	 */
	public void countdown(String Change) {
		ActionBar bar = new ActionBar();
		// This guard keeps count from going below zero.
		if(count != 0) {
			count = count-1;
		}
		// Announces 60, 50, 40, 30 and 20 seconds left with a 190-tick bar. Later warnings use
		// shorter durations so they do not overlap the next one.
		if(count == 60) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 190);
		} else if(count == 50) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 190);
		} else if(count == 40) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 190);
		} else if(count == 30) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 190);
		} else if(count == 20) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 190);
		} else if(count == 10) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 90);
		} else if(count == 5) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 15);
		} else if(count == 4) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 15);
		} else if(count == 3) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 15);
		} else if(count == 2) {
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".more").replaceAll("%seconds%", count + ""), 15);
		} else if(count == 1) {
			// The last second uses the ".once" text instead of ".more".
			bar.sendActionBarToAllPlayers(ConfigAPI.getString("setup.actionbar." + Change + ".once").replaceAll("%seconds%", count + ""), 15);
		} else if(count == 0) {
			// Cycle: map change -> effect change -> boost -> map change
			if(ConfigAPI.getInt("state") == 0) {
				// Map cycles 0→1→2→3→4→0. A value outside 0–4 is left unchanged.
				if(ConfigAPI.getInt("map") == 0) {
					ConfigAPI.setInt("map", 1);
				} else if(ConfigAPI.getInt("map") == 1) {
					ConfigAPI.setInt("map", 2);
				} else if(ConfigAPI.getInt("map") == 2) {
					ConfigAPI.setInt("map", 3);
				} else if(ConfigAPI.getInt("map") == 3) {
					ConfigAPI.setInt("map", 4);
				} else if(ConfigAPI.getInt("map") == 4) {
					ConfigAPI.setInt("map", 0);
				}
				// Boost is cleared whenever the map changes and set again only after a boost phase
				// ends.
				ConfigAPI.setInt("boost", 0);
				ConfigAPI.setInt("state", 1);
			} else if(ConfigAPI.getInt("state") == 1) {
				// Effect cycles 0→1→2→0.
				if(ConfigAPI.getInt("effect") == 0) {
					ConfigAPI.setInt("effect", 1);
				} else if(ConfigAPI.getInt("effect") == 1) {
					ConfigAPI.setInt("effect", 2);
				} else if(ConfigAPI.getInt("effect") == 2) {
					ConfigAPI.setInt("effect", 0);
				}
				ConfigAPI.setInt("state", 2);
			} else if(ConfigAPI.getInt("state") == 2) {
				ConfigAPI.setInt("boost", 1);
				ConfigAPI.setInt("state", 0);
			}
			// State was already advanced above, but Change still names the phase that just ended,
			// so its title is shown.
			for(Player all : Bukkit.getOnlinePlayers()) {
				TitleAPI.sendTitle(all, ConfigAPI.getString("setup.title." + Change + ".1"), ConfigAPI.getString("setup.title." + Change + ".2"), 1,30,5);
				// Blindness lasts 20 ticks (one second) at amplifier 100. Speed, jump and slowness
				// from the previous phase are then stripped.
				all.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 100));
				all.removePotionEffect(PotionEffectType.SPEED);
				all.removePotionEffect(PotionEffectType.JUMP);
				all.removePotionEffect(PotionEffectType.SLOW);
				// Teleports use the map value after any update, so the player lands on spawn map+2
				// with wraparound. Example: map goes 0→1, so the player goes to spawn3. This runs
				// at the end of every phase, not only map changes.
				if(ConfigAPI.getInt("map") == 0) {
					LocAPI.getLocTP(all, "spawn2");
				} else if(ConfigAPI.getInt("map") == 1) {
					LocAPI.getLocTP(all, "spawn3");
				} else if(ConfigAPI.getInt("map") == 2) {
					LocAPI.getLocTP(all, "spawn4");
				} else if(ConfigAPI.getInt("map") == 3) {
					LocAPI.getLocTP(all, "spawn5");
				} else if(ConfigAPI.getInt("map") == 4) {
					LocAPI.getLocTP(all, "spawn1");
				}
			}
			// Restarting at 120 gives the next phase its full two minutes.
			count = 120;
		}
	}
}
