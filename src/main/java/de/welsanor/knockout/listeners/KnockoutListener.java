package de.welsanor.knockout.listeners;

import de.welsanor.knockout.commands.BuildCommand;
import de.welsanor.knockout.utils.ConfigAPI;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * The arena's own rules: outside build mode no item leaves its slot or the menu, a click plays the
 * inventory sound when the player has it on, and no hit or fall takes health.
 */
public class KnockoutListener implements Listener {
	
	@EventHandler
	public void onClickInv(InventoryClickEvent event) {
		// getWhoClicked gives a HumanEntity; the cast assumes only players click inventories.
		Player player = (Player) event.getWhoClicked();
		// Only cancelled, so the menu handlers still get the click and do their work.
		if(!BuildCommand.build.contains(player)) {
			event.setCancelled(true);
		}
		// info.<uuid>.sound.inv: 1 is on, anything else off.
		if(ConfigAPI.getInt("info." + player.getUniqueId() + ".sound.inv") == 1) {
			// Plays whether or not the click was cancelled above, so only the saved setting
			// decides.
			player.playSound(player.getLocation(), Sound.CLICK, 1, 1);
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		// Same rule as for clicks: only players in BuildCommand.build may drop items.
		if(!BuildCommand.build.contains(event.getPlayer())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		// Not cancelled, so hits still knock back and HighListener still records who hit whom.
		if(event.getEntity() instanceof Player) {
			event.setDamage(0);
		}
	}
}
