/*
 * Opens a five-slot view of a player's kill and death counts when they use the configured skull
 * item. The counts are read fresh from info.<uuid>.kills and info.<uuid>.deaths in the plugin
 * config each time.
 */
package de.welsanor.knockout.listeners;

import de.welsanor.knockout.utils.ConfigAPI;
import de.welsanor.knockout.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StatsListener implements Listener {
	
	/**
	 * A single filler pane per listener instance, named with a single space, fills slots 0, 2 and
	 * 4 of every stats view.
	 */
	ItemStack ph = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, 7).setName(" ").build();
	
	@EventHandler
	public void onClickStatsItem(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Unlike the sounds item, the display name is compared ignoring case, and the item is
		// matched by type SKULL_ITEM rather than by a configured id.
		if(player.getItemInHand().getType() == Material.SKULL_ITEM && player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName() && player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ConfigAPI.getString("item.stats.name"))) {
			player.playSound(player.getLocation(), Sound.NOTE_BASS, 1, 1);
			
			// Each count becomes text by appending an empty string, so 12 kills give a name with
			// %kills% replaced by 12.
			ItemStack kills = new ItemBuilder(ConfigAPI.getInt("inventar.stats.kills.id"), 1, ConfigAPI.getInt("inventar.stats.kills.subid")).setName(ConfigAPI.getString("inventar.stats.kills.name").replaceAll("%kills%", ConfigAPI.getInt("info."+player.getUniqueId()+".kills")+"")).build();
			ItemStack deaths = new ItemBuilder(ConfigAPI.getInt("inventar.stats.deaths.id"), 1, ConfigAPI.getInt("inventar.stats.deaths.subid")).setName(ConfigAPI.getString("inventar.stats.deaths.name").replaceAll("%deaths%", ConfigAPI.getInt("info."+player.getUniqueId()+".deaths")+"")).build();
			
			Inventory statsinv = Bukkit.createInventory(null, InventoryType.HOPPER, ConfigAPI.getString("inventar.stats.name"));
			
			statsinv.setItem(0, ph);
			statsinv.setItem(1, kills);
			statsinv.setItem(2, ph);
			statsinv.setItem(3, deaths);
			statsinv.setItem(4, ph);
			
			player.openInventory(statsinv);
		}
	}

}
