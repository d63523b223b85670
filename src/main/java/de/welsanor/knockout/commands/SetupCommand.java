/*
 * Opens a five-slot hopper menu titled "§7Setup" for a player with the configured setup
 * permission. It shows four named option items with a glass-pane placeholder in the centre slot.
 * Console senders, players without the permission and calls with any arguments each get a message
 * instead.
 */
package de.welsanor.knockout.commands;

import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SetupCommand implements CommandExecutor {
	
	/**
	 * Built once per command instance and reused for every menu opened; its name is a single
	 * space, so the pane shows no visible label.
	 */
	ItemStack ph = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, 7).setName(" ").build();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission(ConfigAPI.getString("permissions.setup"))) {
				// The permission is checked before the argument count, so an unauthorised player
				// gets the no-permission message even with extra arguments.
				if (args.length == 0) {
					Inventory setup = Bukkit.createInventory(null, InventoryType.HOPPER, "§7Setup");
					ItemStack shop = new ItemBuilder(Material.CHEST, 1).setName("§7Set-Stickvillager").build();
					ItemStack spawn = new ItemBuilder(Material.NETHER_STAR, 1).setName("§7Set-Spawnlocations").build();
					ItemStack damage = new ItemBuilder(Material.RED_ROSE, 1).setName("§7Set-Damagezone").build();
					ItemStack death = new ItemBuilder(Material.BARRIER, 1).setName("§7Set-Deathzone").build();
					setup.setItem(0, shop);
					setup.setItem(1, spawn);
					setup.setItem(2, ph);
					setup.setItem(3, damage);
					setup.setItem(4, death);
					player.openInventory(setup);
				} else {
					player.sendMessage(Main.prefix + ConfigAPI.getString("message.setup.use"));
				}
			} else {
				player.sendMessage(Main.noperm);
			}
		} else {
			sender.sendMessage(Main.console);
		}
		return true;
	}

}
