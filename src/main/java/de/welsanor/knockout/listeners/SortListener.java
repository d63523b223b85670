/*
 * Lets a player move the hotbar slot stored as info.<uuid>.stickslot, using a menu where slot 1
 * lowers the value and slot 3 raises it.
 */
package de.welsanor.knockout.listeners;

import de.welsanor.knockout.commands.SortCommand;
import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class SortListener implements Listener {

	@EventHandler
	public void onClickSortInv(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		if(event.getInventory().getTitle().equals(ConfigAPI.getString("inventar.sort.name"))) {
			// menu items must not be taken out of the menu
			event.setCancelled(true);
			if(event.getRawSlot() == 1) {
				// The value stays within 1 to 9: at 1 a lower click does nothing, and at 9 a raise
				// click does nothing. After each change the config is saved and
				// SortCommand.invOpener rebuilds the menu to show the new value.
				if(ConfigAPI.getInt("info."+player.getUniqueId()+".stickslot") > 1) {
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".stickslot", ConfigAPI.getInt("info."+player.getUniqueId()+".stickslot")-1);
					Main.getInstance().saveConfig();
					SortCommand.invOpener(player);
				}
			} else if (event.getRawSlot() == 3) {
				if(ConfigAPI.getInt("info."+player.getUniqueId()+".stickslot") < 9) {
					Main.getInstance().getConfig().set("info."+player.getUniqueId()+".stickslot", ConfigAPI.getInt("info."+player.getUniqueId()+".stickslot")+1);
					Main.getInstance().saveConfig();
					SortCommand.invOpener(player);
				}
			}
		}
		
		
	}
	
}
