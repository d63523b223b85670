// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftVillager;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * One world, "world", one plugin, and players driven by console lines (see handle). Ops have every
 * permission, anybody else none. Time passes only by "tick N".
 */
public class CraftServer {
	private static final String USAGE = "usage: join NAME | quit NAME | op NAME | NAME /CMD [ARGS] | /CMD [ARGS] | move NAME X Y Z"
			+ " | hold NAME SLOT | use NAME | villager NAME | click NAME SLOT | clickown NAME SLOT | drop NAME | hit NAME TARGET"
			+ " | fall NAME BLOCKS | tick N | show NAME | stop";
	private static final String ACTIONS = " quit move hold use villager click clickown drop hit fall show ";
	public final PrintStream out;
	private final CraftWorld world = new CraftWorld("world");
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Set<String> ops = new HashSet<String>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Task> tasks = new ArrayList<Task>();
	private final ConsoleCommandSender console = this::log;
	private final JavaPlugin plugin;
	private long tick;
	private int villagersShown;

	/** Loads the plugin from its jar or classes folder by its plugin.yml, with the data folder folder/plugins/NAME, and enables it. */
	@SuppressWarnings("unchecked")
	public CraftServer(File folder, File pluginFile, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		PluginLoader loader = new PluginLoader(pluginFile.toURI().toURL());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = (Map<String, Object>) new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
				Object usage = command.getValue() == null ? null : command.getValue().get("usage");
				// Only the command names are registered; aliases listed in plugin.yml are ignored
				// here, unlike Bukkit, which registers them too.
				commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), usage == null ? null : usage.toString()));
			}
		}
		String name = String.valueOf(description.get("name"));
		plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(folder, "plugins/" + name), loader.findResource("config.yml"), commands);
		log("Enabling " + name + " v" + description.get("version"));
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			log("Error occurred while enabling " + name);
			e.printStackTrace(out);
		}
	}

	/** The plugin's own classes come from its file before the class path, so each server loads them afresh. */
	private static class PluginLoader extends URLClassLoader {
		PluginLoader(URL url) {
			super(new URL[] {url}, CraftServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// Child-first lookup in this stub; Bukkit's plugin class loader keeps the usual
			// parent-first order.
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}

	private static class Task implements BukkitTask {
		final Runnable runnable;
		final long period;
		long next;
		boolean cancelled;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		public void cancel() {
			cancelled = true;
		}
	}

	public void log(String message) {
		out.println("[console] " + CraftPlayer.strip(message));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * A snapshot copy here, whereas CraftBukkit returns an unmodifiable live view of the player
	 * list.
	 */
	public Collection<CraftPlayer> getOnlinePlayers() {
		return new ArrayList<CraftPlayer>(players.values());
	}

	/**
	 * Exact, case-insensitive match only, while Bukkit's getPlayer(String) also finds a player
	 * whose name starts with the given text.
	 */
	public CraftPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Case-sensitive here, while CraftBukkit looks worlds up by lower-cased name.
	 */
	public CraftWorld getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public long currentTick() {
		return tick;
	}

	public BukkitTask schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	/** Runs one console line, one thing that a player or the console does; false once it is "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				command(console, line.trim());
			} else if (words.length > 1 && words[1].startsWith("/")) {
				CraftPlayer player = player(words[0]);
				String text = line.trim().substring(words[0].length()).trim();
				log(player.getName() + " issued server command: " + text);
				command(player, text);
			} else if (words[0].equals("stop")) {
				log("Disabling " + plugin.getName());
				plugin.onDisable();
				return false;
			} else if (words[0].equals("tick")) {
				for (int n = Integer.parseInt(words[1]); n > 0; n--) {
					tick();
				}
			} else if (words[0].equals("op")) {
				ops.add(words[1].toLowerCase());
				log("Made " + words[1] + " a server operator");
			} else if (words[0].equals("join")) {
				join(words[1]);
			} else if (ACTIONS.contains(" " + words[0] + " ")) {
				act(words, player(words[1]));
			} else {
				log(USAGE);
			}
		} catch (IllegalStateException e) {
			log(e.getMessage());
		} catch (RuntimeException e) {
			log(USAGE);
		}
		for (; villagersShown < world.villagers.size(); villagersShown++) {
			out.println("[world] " + world.villagers.get(villagersShown));
		}
		return true;
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = getPlayer(name);
		if (player == null) {
			throw new IllegalStateException(name + " is not online");
		}
		return player;
	}

	private void join(String name) {
		if (getPlayer(name) != null) {
			throw new IllegalStateException(name + " is already online");
		}
		// Every player starts at 0, 100, 0 rather than at the world's spawn point.
		CraftPlayer player = new CraftPlayer(name, new Location(world, 0, 100, 0));
		players.put(name.toLowerCase(), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
		pluginManager.callEvent(event);
		broadcast(event.getJoinMessage());
	}

	/** The player is still online while the quit event runs. */
	private void quit(CraftPlayer player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player.getName().toLowerCase());
		broadcast(event.getQuitMessage());
	}

	private void broadcast(String message) {
		if (message != null) {
			for (CraftPlayer all : players.values()) {
				all.sendMessage(message);
			}
			log(message);
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.substring(1).split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable e) {
			log("Unhandled exception executing command '" + words[0] + "' in plugin " + plugin.getName());
			e.printStackTrace(out);
		}
	}

	private void tick() {
		tick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (!task.cancelled && task.next <= tick) {
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (Throwable e) {
					log("A task of " + plugin.getName() + " threw an exception");
					e.printStackTrace(out);
				}
			}
		}
		for (int i = tasks.size() - 1; i >= 0; i--) {
			if (tasks.get(i).cancelled) {
				tasks.remove(i);
			}
		}
	}

	private void act(String[] words, CraftPlayer player) {
		String action = words[0];
		if (action.equals("quit")) {
			quit(player);
		} else if (action.equals("move")) {
			// The new position is set before the event fires and its outcome is not looked at,
			// whereas on a real server the player is still at the old spot during PlayerMoveEvent
			// and cancelling it sends them back.
			player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else if (action.equals("hold")) {
			int slot = Integer.parseInt(words[2]);
			if (slot < 1 || slot > 9) {
				throw new IllegalArgumentException();
			}
			player.held = slot - 1;
			player.show("holds slot " + slot + ": " + player.getInventory().getItem(slot - 1));
		} else if (action.equals("use")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		} else if (action.equals("villager")) {
			CraftVillager nearest = null;
			for (CraftVillager villager : world.villagers) {
				if (nearest == null || distance(player, villager.getLocation()) < distance(player, nearest.getLocation())) {
					nearest = villager;
				}
			}
			if (nearest == null) {
				throw new IllegalStateException("There is no villager");
			}
			cancelled(player, new PlayerInteractEntityEvent(player, nearest), "villager click");
		} else if (action.equals("click")) {
			if (player.menu == null) {
				throw new IllegalStateException(player.getName() + " has no menu open");
			}
			int slot = Integer.parseInt(words[2]);
			click(player, player.menu, slot, new InventoryClickEvent(player, player.menu, slot, slot));
		} else if (action.equals("clickown")) {
			// Raw slots run over the whole view: the menu on top (or the crafting grid and armour,
			// 9 slots), then slots 9-35 of the player's inventory, then the hotbar 0-8.
			int slot = Integer.parseInt(words[2]);
			Inventory top = player.menu == null ? new CraftInventory("container.crafting", 5) : player.menu;
			int raw = (player.menu == null ? 9 : top.getSize()) + (slot < 9 ? 27 + slot : slot - 9);
			click(player, player.inventory, slot, new InventoryClickEvent(player, top, slot, raw));
		} else if (action.equals("drop")) {
			ItemStack item = player.inventory.getItem(player.held);
			if (item == null) {
				throw new IllegalStateException(player.getName() + " holds nothing");
			}
			if (!cancelled(player, new PlayerDropItemEvent(player), "drop")) {
				player.inventory.setItem(player.held, null);
				player.show("drops " + item);
			}
		} else if (action.equals("hit")) {
			CraftPlayer target = player(words[2]);
			// A hit always deals 1 damage and pushes nobody back here, while in the game the
			// weapon sets the damage and knockback moves the target.
			damage(target, new EntityDamageByEntityEvent(player, target, 1));
		} else if (action.equals("fall")) {
			int damage = Integer.parseInt(words[2]) - 3;
			if (damage > 0) {
				damage(player, new EntityDamageEvent(player, damage));
			} else {
				player.show("lands unharmed");
			}
		} else {
			player.show("at " + player.location + ", " + player.gameMode + ", health " + player.health + ", food " + player.food
					+ ", effects [" + player.effects() + "], holds slot " + (player.held + 1) + ", coins "
					+ CoinsAPI.getCoins(player.getUniqueId().toString()));
			for (int i = 0; i < player.inventory.getSize(); i++) {
				if (player.inventory.getItem(i) != null) {
					player.show("  inventory " + i + ": " + player.inventory.getItem(i));
				}
			}
			if (player.cursor != null) {
				player.show("  cursor: " + player.cursor);
			}
		}
	}

	private static double distance(CraftPlayer player, Location location) {
		double x = player.location.getX() - location.getX(), y = player.location.getY() - location.getY(), z = player.location.getZ() - location.getZ();
		return x * x + y * y + z * z;
	}

	/** Fires the event and tells the player when it was cancelled. */
	private boolean cancelled(CraftPlayer player, org.bukkit.event.Event event, String what) {
		pluginManager.callEvent(event);
		if (((Cancellable) event).isCancelled()) {
			player.show(what + " cancelled");
			return true;
		}
		return false;
	}

	/** A click that is not cancelled swaps the slot's item with the one on the cursor. */
	private void click(CraftPlayer player, Inventory inventory, int slot, InventoryClickEvent event) {
		ItemStack item = inventory.getItem(slot);
		if (!cancelled(player, event, "click")) {
			inventory.setItem(slot, player.cursor);
			player.cursor = item;
			player.show("cursor holds: " + item);
		}
	}

	private void damage(CraftPlayer target, EntityDamageEvent event) {
		if (!cancelled(target, event, "damage")) {
			// Health stops at 0 with no death, unlike the game, where the player dies and
			// PlayerDeathEvent fires.
			target.health = Math.max(0, target.health - event.getDamage());
			target.show("takes " + event.getDamage() + " damage, health " + target.health);
		}
	}
}
