// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends HumanEntity, CommandSender {
	String getName();

	UUID getUniqueId();

	World getWorld();

	boolean hasPermission(String name);

	void setGameMode(GameMode mode);

	PlayerInventory getInventory();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void openInventory(Inventory inventory);

	void closeInventory();

	ItemStack getItemInHand();

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	boolean teleport(Location location);

	void setHealth(double health);

	void setFoodLevel(int level);
}
