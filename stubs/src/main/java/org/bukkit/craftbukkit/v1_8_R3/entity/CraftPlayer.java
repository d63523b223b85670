// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A connected player; everything the player sees or hears is printed, headed by the name. */
public class CraftPlayer implements Player {
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	private final Map<PotionEffectType, Long> effects = new EnumMap<PotionEffectType, Long>(PotionEffectType.class);
	public final CraftInventory inventory = new CraftInventory("container.inventory", 36);
	public Location location;
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public int food = 20, held;
	public Inventory menu;
	public ItemStack cursor;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public static String strip(String text) {
		return text == null ? null : text.replaceAll("\u00a7.", "");
	}

	public void show(String what) {
		Bukkit.getServer().out.println("[" + name + "] " + strip(what));
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	/** Offline mode: the UUID comes from the name. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * The permission name is ignored: ops get every permission and others none, whereas Bukkit
	 * also grants non-ops permissions whose default is true.
	 */
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().isOp(name);
	}

	public void sendMessage(String message) {
		show("chat: " + message);
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		show("game mode: " + mode);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		show("sound: " + sound);
	}

	public void openInventory(Inventory inventory) {
		menu = inventory;
		show("menu opens: " + inventory.getTitle());
		for (int i = 0; i < inventory.getSize(); i++) {
			show("  slot " + i + ": " + inventory.getItem(i));
		}
	}

	public void closeInventory() {
		if (menu != null) {
			menu = null;
			show("menu closes");
		}
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(held);
		return item == null ? new ItemStack(Material.AIR, 0, (short) 0) : item;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		// This always replaces an existing effect and returns true, while CraftBukkit returns
		// false and keeps the old effect when the type is already active.
		effects.put(effect.getType(), Bukkit.getServer().currentTick() + effect.getDuration());
		show("effect: " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			show("effect removed: " + type);
		}
	}

	public boolean teleport(Location to) {
		location = to;
		show("teleport: " + to);
		return true;
	}

	public void setHealth(double value) {
		// The bound is fixed at 20 and 0 does not kill, unlike CraftBukkit, which checks against
		// the max health and has the player die at 0.
		if (value < 0 || value > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20");
		}
		health = value;
	}

	public void setFoodLevel(int level) {
		food = level;
	}

	/** The effects that have not run out yet. */
	public String effects() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<PotionEffectType, Long> effect : effects.entrySet()) {
			if (effect.getValue() > Bukkit.getServer().currentTick()) {
				text.append(effect.getKey()).append(' ');
			}
		}
		return text.toString().trim();
	}
}
