/*
 * Lets a player open the stick-slot sort menu by command, but only while standing at or above the
 * height LocAPI returns for "damage". Below that height, or with any arguments, the player gets a
 * config message and a bass note. invOpener builds the five-slot hopper itself and is static, so
 * the menu can be opened without going through the command.
 */
package de.welsanor.knockout.commands;

import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;
import de.welsanor.knockout.utils.LocAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SortCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) {
				// A Y of exactly the damage height still passes, since the comparison is >=.
				if (player.getLocation().getY() >= LocAPI.getHigh("damage")) {
					SortCommand.invOpener(player);
				} else {
					player.sendMessage(Main.prefix + ConfigAPI.getString("message.sort.notallow"));
					player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
				}
			} else {
				player.sendMessage(Main.prefix + ConfigAPI.getString("message.sort.use"));
				player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
			}
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}
	
	// Opens the hopper menu for choosing the stick slot
	public static Player invOpener(Player player) {
		Inventory sort = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sort.name"));
		ItemStack ph = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, 7).setName(" ").build();
		ItemStack minus = new ItemBuilder(ConfigAPI.getInt("inventar.sort.switcher.id"), 1, ConfigAPI.getInt("inventar.sort.switcher.subid")).setName(ConfigAPI.getString("inventar.sort.switcher.minus")).build();
		// The slot item's name takes the number stored under info.<uuid>.stickslot. Appending an
		// empty string turns the int into replacement text, and a number has no $ or backslash, so
		// replaceAll inserts it literally.
		ItemStack slot = new ItemBuilder(ConfigAPI.getInt("inventar.sort.slot.id"), 1, ConfigAPI.getInt("inventar.sort.slot.subid")).setName(ConfigAPI.getString("inventar.sort.slot.name").replaceAll("%slot%", ConfigAPI.getInt("info." + player.getUniqueId() + ".stickslot") + "")).build();
		ItemStack plus = new ItemBuilder(ConfigAPI.getInt("inventar.sort.switcher.id"), 1, ConfigAPI.getInt("inventar.sort.switcher.subid")).setName(ConfigAPI.getString("inventar.sort.switcher.plus")).build();
		// Minus and plus sit on either side of the slot display at indexes 1 and 3, with
		// placeholder panes filling the outer indexes 0 and 4.
		sort.setItem(0, ph);
		sort.setItem(1, minus);
		sort.setItem(2, slot);
		sort.setItem(3, plus);
		sort.setItem(4, ph);
		player.openInventory(sort);
		// Returns the player it was given, now with the sort menu open.
		return player;
	}
	
}
