/*
 * Toggles build mode for the sender, or for another online player when one name is given, and
 * keeps the shared static build list as the record of who is in it. Entering switches to creative,
 * clears the inventory and adds the player. Leaving switches to adventure, clears the inventory,
 * hands back three configured hotbar items and removes the player. Permissions, messages, items
 * and slots come from ConfigAPI keys, and onCommand returns true on every path.
 */
package de.welsanor.knockout.commands;

import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class BuildCommand implements CommandExecutor {
	
	// Players currently in build mode
	public static ArrayList<Player> build = new ArrayList<Player>(); 
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// No arguments toggles the sender, one argument toggles the named player, and any
			// other count only sends the usage message.
			if (args.length == 0) {
				// Toggling yourself and toggling others use separate permission nodes read from
				// config, so a player may hold one and not the other.
				if (player.hasPermission(ConfigAPI.getString("permissions.build.own"))) {
					if (!build.contains(player)) {
						player.setGameMode(GameMode.CREATIVE);
						player.sendMessage(Main.prefix + ConfigAPI.getString("message.build.on.own"));
						// Clearing here means the player enters creative with an empty inventory.
						player.getInventory().clear();
						build.add(player);
					} else {
						player.setGameMode(GameMode.ADVENTURE);
						player.sendMessage(Main.prefix + ConfigAPI.getString("message.build.off.own"));
						player.getInventory().clear();
						ItemStack kits = new ItemBuilder(ConfigAPI.getInt("item.sticks.id"), 1, ConfigAPI.getInt("item.sticks.subid")).setName(ConfigAPI.getString("item.sticks.name")).build();
						ItemStack sounds = new ItemBuilder(ConfigAPI.getInt("item.sounds.id"), 1, ConfigAPI.getInt("item.sounds.subid")).setName(ConfigAPI.getString("item.sounds.name")).build();
						 // Damage value 3 makes the skull a player head, which is why the
						 // SkullMeta cast and setOwner give it the player's face.
						 ItemStack profile = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				            SkullMeta meta = (SkullMeta)profile.getItemMeta();
				            meta.setOwner(player.getName());
				            meta.setDisplayName(ConfigAPI.getString("item.stats.name"));
				            profile.setItemMeta(meta);
				            // Config slots count from 1 and inventory indexes from 0, so one is
				            // subtracted: a configured slot of 1 puts the item at index 0, the
				            // first hotbar slot.
				            Integer kitsslot = ConfigAPI.getInt("item.sticks.slot") - 1 ;
				            Integer statsslot = ConfigAPI.getInt("item.stats.slot") - 1;
				            Integer soundsslot = ConfigAPI.getInt("item.sounds.slot") - 1;
				            player.getInventory().clear();
				            player.getInventory().setItem(kitsslot, kits);
				            player.getInventory().setItem(statsslot, profile);
				            player.getInventory().setItem(soundsslot, sounds);
				            build.remove(player);
					}
				} else {
					player.sendMessage(Main.noperm);
				}
			} else if (args.length == 1) {
				if (player.hasPermission(ConfigAPI.getString("permissions.build.other"))) {
					// getPlayer gives null when no online player matches the name, which leads to
					// the offplayer message with %target% swapped for the typed name.
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						if (!build.contains(target)) {
							player.sendMessage(Main.prefix + ConfigAPI.getString("message.build.on.otherset"));
							target.setGameMode(GameMode.CREATIVE);
							target.sendMessage(Main.prefix + ConfigAPI.getString("message.build.on.otherget"));
							target.getInventory().clear();
							build.add(target);
						} else {
							player.sendMessage(Main.prefix + ConfigAPI.getString("message.build.off.otherset"));
							target.setGameMode(GameMode.ADVENTURE);
							target.sendMessage(Main.prefix + ConfigAPI.getString("message.build.off.otherget"));
							target.getInventory().clear();
							// This is the same rebuild as the sender branch, except that the head
							// is owned by the target's name rather than the sender's.
							ItemStack kits = new ItemBuilder(ConfigAPI.getInt("item.sticks.id"), 1, ConfigAPI.getInt("item.sticks.subid")).setName(ConfigAPI.getString("item.sticks.name")).build();
							ItemStack sounds = new ItemBuilder(ConfigAPI.getInt("item.sounds.id"), 1, ConfigAPI.getInt("item.sounds.subid")).setName(ConfigAPI.getString("item.sounds.name")).build();
							ItemStack profile = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
							SkullMeta meta = (SkullMeta)profile.getItemMeta();
							meta.setOwner(target.getName());
							meta.setDisplayName(ConfigAPI.getString("item.stats.name"));
							profile.setItemMeta(meta);
							Integer kitsslot = ConfigAPI.getInt("item.sticks.slot") - 1 ;
							Integer statsslot = ConfigAPI.getInt("item.stats.slot") - 1;
							Integer soundsslot = ConfigAPI.getInt("item.sounds.slot") - 1;
				            target.getInventory().clear();
				            target.getInventory().setItem(kitsslot, kits);
				            target.getInventory().setItem(statsslot, profile);
				            target.getInventory().setItem(soundsslot, sounds);
				            build.remove(target);
						} 
					} else {
						player.sendMessage(Main.offplayer.replace("%target%", args[0]));
					} 
				} else {
					player.sendMessage(Main.noperm);
				}
			} else {
				player.sendMessage(Main.prefix + ConfigAPI.getString("message.build.use"));
			}
		} else {
			sender.sendMessage(Main.console);
		}
		// Returning true on every path stops Bukkit from printing the command's usage text, since
		// each failure already sends its own message.
		return true;
	}
	
}
