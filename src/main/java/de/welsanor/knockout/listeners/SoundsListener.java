/*
 * Lets each player choose the sounds for kills and deaths and switch an inventory sound on or off,
 * stored under info.<uuid>.sound in the plugin config. Using the configured item opens the menu
 * built by invOpener. A click in that menu, matched by its configured title, changes one setting,
 * saves the config at once, reports the new choice and closes the menu. Kill and death settings
 * are codes 0, 1 and 2, which name LEVELUP, SUCCESSFUL_HIT and BAT_HURT. The inventory setting is
 * 1 for on and any other value for off.
 */
package de.welsanor.knockout.listeners;

import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SoundsListener implements Listener {
	
	@EventHandler
	public void onClickSoundsItem(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// The held item must match both the configured numeric id and the display name exactly.
		// The hasItemMeta and hasDisplayName checks come first, so getDisplayName is read only
		// when a name exists.
		if(player.getItemInHand().getTypeId() == ConfigAPI.getInt("item.sounds.id") && player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName() && player.getItemInHand().getItemMeta().getDisplayName().equals(ConfigAPI.getString("item.sounds.name"))) {
			invOpener(player);
		}
	}
	
	@EventHandler
	public void onClickSoundsInv(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		if(event.getInventory().getTitle().equals(ConfigAPI.getString("inventar.sounds.name"))) {
			// menu items must not be taken out of the menu
			event.setCancelled(true);
			if(event.getRawSlot() == 2) {
				// Only 1 counts as on. Any other value is treated as off, and this click sets it
				// to 1.
				if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.inv") == 1) {
					player.sendMessage(Main.prefix + ConfigAPI.getString("message.sound.inv.off"));
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".sound.inv", 0);
					Main.getInstance().saveConfig();
				} else {
					player.sendMessage(Main.prefix + ConfigAPI.getString("message.sound.inv.on"));
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".sound.inv", 1);
					Main.getInstance().saveConfig();
				}
				player.closeInventory();
			} else if(event.getRawSlot() == 1) {
				// Each click moves the code from 0 to 1 to 2 and back to 0, and the message names
				// the sound of the new code. For example, a player on 0 (LEVELUP) clicks and is
				// told SUCCESSFUL_HIT, code 1. A value outside 0 to 2 changes nothing, but the
				// menu still closes.
				if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.kill") == 0) {
					player.sendMessage(Main.prefix + ConfigAPI.getString("inventar.sounds.kill.msg").replaceAll("%sound%", "SUCCESSFUL_HIT"));
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".sound.kill", 1);
					Main.getInstance().saveConfig();
				} else if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.kill") == 1) {
					player.sendMessage(Main.prefix + ConfigAPI.getString("inventar.sounds.kill.msg").replaceAll("%sound%", "BAT_HURT"));
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".sound.kill", 2);
					Main.getInstance().saveConfig();
				} else if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.kill") == 2) {
					player.sendMessage(Main.prefix + ConfigAPI.getString("inventar.sounds.kill.msg").replaceAll("%sound%", "LEVELUP"));
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".sound.kill", 0);
					Main.getInstance().saveConfig();
				}
				player.closeInventory();
			} else if(event.getRawSlot() == 3) {
				// Same three-step cycle as the kill sound, under the separate sound.death key.
				if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.death") == 0) {
					player.sendMessage(Main.prefix + ConfigAPI.getString("inventar.sounds.death.msg").replaceAll("%sound%", "SUCCESSFUL_HIT"));
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".sound.death", 1);
					Main.getInstance().saveConfig();
				} else if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.death") == 1) {
					player.sendMessage(Main.prefix + ConfigAPI.getString("inventar.sounds.death.msg").replaceAll("%sound%", "BAT_HURT"));
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".sound.death", 2);
					Main.getInstance().saveConfig();
				} else if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.death") == 2) {
					player.sendMessage(Main.prefix + ConfigAPI.getString("inventar.sounds.death.msg").replaceAll("%sound%", "LEVELUP"));
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".sound.death", 0);
					Main.getInstance().saveConfig();
				}
				player.closeInventory();
			}
		}
		
	}
	
	/**
	 * Builds a fresh five-slot hopper menu from the player's current settings on each call. Slot 1
	 * shows the kill sound, slot 2 the on or off state of the inventory sound, and slot 3 the
	 * death sound. Slots 0 and 4 hold a blank-named pane as filler. A kill or death code outside 0
	 * to 2 leaves its slot empty. The title comes from the same config key that onClickSoundsInv
	 * compares, which links the menu to that handler. Plays a note for the player and returns the
	 * player it was given.
	 */
	@SuppressWarnings("deprecation")
	public static Player invOpener(Player player) {
		Inventory sounds = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.sounds.name"));
		ItemStack ph = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, 7).setName(" ").build();
		if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.kill") == 0) {
			// The label shows the sound of the current code, so code 0 displays LEVELUP. The click
			// handler's messages use the same mapping.
			ItemStack kill = new ItemBuilder(ConfigAPI.getInt("inventar.sounds.kill.id"), 1, ConfigAPI.getInt("inventar.sounds.kill.subid")).setName(ConfigAPI.getString("inventar.sounds.kill.name").replaceAll("%sound%", "LEVELUP")).build();
			sounds.setItem(1, kill);
		} else if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.kill") == 1) {
			ItemStack kill = new ItemBuilder(ConfigAPI.getInt("inventar.sounds.kill.id"), 1, ConfigAPI.getInt("inventar.sounds.kill.subid")).setName(ConfigAPI.getString("inventar.sounds.kill.name").replaceAll("%sound%", "SUCCESSFUL_HIT")).build();
			sounds.setItem(1, kill);
		} else if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.kill") == 2) {
			ItemStack kill = new ItemBuilder(ConfigAPI.getInt("inventar.sounds.kill.id"), 1, ConfigAPI.getInt("inventar.sounds.kill.subid")).setName(ConfigAPI.getString("inventar.sounds.kill.name").replaceAll("%sound%", "BAT_HURT")).build();
			sounds.setItem(1, kill);
		}
		if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.inv") == 1) {
			// Here the %sound% placeholder gets the configured on or off text rather than a sound
			// name.
			ItemStack inv = new ItemBuilder(ConfigAPI.getInt("inventar.sounds.inv.id"), 1, ConfigAPI.getInt("inventar.sounds.inv.subid")).setName(ConfigAPI.getString("inventar.sounds.inv.name").replaceAll("%sound%", ConfigAPI.getString("inventar.sounds.inv.on"))).build();
			sounds.setItem(2, inv);
		} else {
			ItemStack inv = new ItemBuilder(ConfigAPI.getInt("inventar.sounds.inv.id"), 1, ConfigAPI.getInt("inventar.sounds.inv.subid")).setName(ConfigAPI.getString("inventar.sounds.inv.name").replaceAll("%sound%", ConfigAPI.getString("inventar.sounds.inv.off"))).build();
			sounds.setItem(2, inv);
		}
		if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.death") == 0) {
			ItemStack death = new ItemBuilder(ConfigAPI.getInt("inventar.sounds.death.id"), 1, ConfigAPI.getInt("inventar.sounds.death.subid")).setName(ConfigAPI.getString("inventar.sounds.death.name").replaceAll("%sound%", "LEVELUP")).build();
			sounds.setItem(3, death);
		} else if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.death") == 1) {
			ItemStack death = new ItemBuilder(ConfigAPI.getInt("inventar.sounds.death.id"), 1, ConfigAPI.getInt("inventar.sounds.death.subid")).setName(ConfigAPI.getString("inventar.sounds.death.name").replaceAll("%sound%", "SUCCESSFUL_HIT")).build();
			sounds.setItem(3, death);
		} else if(ConfigAPI.getInt("info."+player.getUniqueId()+".sound.death") == 2) {
			ItemStack death = new ItemBuilder(ConfigAPI.getInt("inventar.sounds.death.id"), 1, ConfigAPI.getInt("inventar.sounds.death.subid")).setName(ConfigAPI.getString("inventar.sounds.death.name").replaceAll("%sound%", "BAT_HURT")).build();
			sounds.setItem(3, death);
		}
		sounds.setItem(0, ph);
		sounds.setItem(4, ph);
		player.openInventory(sounds);
		player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
		return player;
	}

}
