/*
 * Runs an in-game setup menu, matched by its title. A click in the menu titled §7Setup either
 * spawns a named shop villager without AI, records the damage or death zone through
 * LocAPI.setHigh, or opens a second five-slot hopper menu. Clicks in that spawns menu store the
 * player's location as spawn1 to spawn5 through LocAPI.setLoc. Both handlers cancel every click
 * while their menu is open, including clicks in the player's own inventory below it.
 */
package de.welsanor.knockout.listeners;

import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;
import de.welsanor.knockout.utils.LocAPI;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftVillager;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SetupListener implements Listener {
	
	@EventHandler
	public void onClickSetupInv(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		if (event.getInventory().getTitle().equals("§7Setup")) {
			// menu items must not be taken out of the menu
			event.setCancelled(true);
			// Raw slots number the top inventory first, so 0 to 4 are menu slots. Slot 2 and any
			// other slot do nothing beyond the cancel.
			if (event.getRawSlot() == 0) {
				Villager vill = (Villager) player.getWorld().spawnEntity(player.getLocation(), EntityType.VILLAGER);
				vill.setCustomName(ConfigAPI.getString("setup.shop.name"));
				setNoAI(vill);
				player.sendMessage(Main.prefix + "§7Du hast den Shop gesetzt");
				player.closeInventory();
			} else if (event.getRawSlot() == 1) {
				// This title must match the string checked in onClickSpawnInv exactly, or clicks
				// in this menu go unhandled.
				Inventory spawns = Bukkit.createInventory(null, InventoryType.HOPPER, "§7Setup §8| §7Spawns");
				// The stack size 1 to 5 shows the spawn number on each star. The star's hopper
				// slot 0 to 4 maps to spawn(slot+1) in onClickSpawnInv.
				ItemStack spawn1 = new ItemBuilder(Material.NETHER_STAR, 1).setName("§7Set-Spawn1").build();
				ItemStack spawn2 = new ItemBuilder(Material.NETHER_STAR, 2).setName("§7Set-Spawn2").build();
				ItemStack spawn3 = new ItemBuilder(Material.NETHER_STAR, 3).setName("§7Set-Spawn3").build();
				ItemStack spawn4 = new ItemBuilder(Material.NETHER_STAR, 4).setName("§7Set-Spawn4").build();
				ItemStack spawn5 = new ItemBuilder(Material.NETHER_STAR, 5).setName("§7Set-Spawn5").build();
				spawns.setItem(0, spawn1);
				spawns.setItem(1, spawn2);
				spawns.setItem(2, spawn3);
				spawns.setItem(3, spawn4);
				spawns.setItem(4, spawn5);
				player.openInventory(spawns);
			} else if (event.getRawSlot() == 3) {
				LocAPI.setHigh("damage", player);
				player.sendMessage(Main.prefix + "§7Du hast den Damagezone gesetzt");
				player.closeInventory();
			} else if (event.getRawSlot() == 4) {
				LocAPI.setHigh("death", player);
				player.sendMessage(Main.prefix + "§7Du hast den Deathzone gesetzt");
				player.closeInventory();
			}
		}
		
	}
	
	@EventHandler
	public void onClickSpawnInv(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		if (event.getInventory().getTitle().equals("§7Setup §8| §7Spawns")) {
			event.setCancelled(true);
			if (event.getRawSlot() == 0) {
				LocAPI.setLoc("spawn1", player);
				player.sendMessage(Main.prefix + "§7Du hast den Spawn1 gesetzt");
				player.closeInventory();
			} else if (event.getRawSlot() == 1) {
				LocAPI.setLoc("spawn2", player);
				player.sendMessage(Main.prefix + "§7Du hast den Spawn2 gesetzt");
				player.closeInventory();
			} else if (event.getRawSlot() == 2) {
				LocAPI.setLoc("spawn3", player);
				player.sendMessage(Main.prefix + "§7Du hast den Spawn3 gesetzt");
				player.closeInventory();
			} else if (event.getRawSlot() == 3) {
				LocAPI.setLoc("spawn4", player);
				player.sendMessage(Main.prefix + "§7Du hast den Spawn4 gesetzt");
				player.closeInventory();
			} else if (event.getRawSlot() == 4) {
				LocAPI.setLoc("spawn5", player);
				player.sendMessage(Main.prefix + "§7Du hast den Spawn5 gesetzt");
				player.closeInventory();
			}
		}
	}
	
	/**
	 * Works on the server-side entity behind the Bukkit villager. A missing tag is replaced by an
	 * empty compound, and the tag is passed to c. NoAI is then set to 1 and the tag is passed to
	 * f, so the flag is written between the two calls.
	 */
	@SuppressWarnings("deprecation")
	private void setNoAI(Villager villager) {
		Entity nmsVillager = ((CraftVillager) villager).getHandle();
		NBTTagCompound tag = nmsVillager.getNBTTag();
		if (tag == null) {
			tag = new NBTTagCompound();
		}
		nmsVillager.c(tag);
		tag.setInt("NoAI", 1);
		nmsVillager.f(tag);
	}

}
