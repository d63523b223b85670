/*
 * Handles a player leaving. It sets the shown quit message from the configured template, then
 * drops the player from the build collection and the four stick collections held by other classes.
 */
package de.welsanor.knockout.listeners;

import de.welsanor.knockout.commands.BuildCommand;
import de.welsanor.knockout.main.Main;
import de.welsanor.knockout.utils.ConfigAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		String name = player.getName();
		// The leaving player is still counted online during the quit event, so one is subtracted:
		// with 5 online, %op% becomes 4.
		String op = (Bukkit.getOnlinePlayers().size() - 1) + "";
		String mp = Bukkit.getMaxPlayers() + "";
		event.setQuitMessage(Main.prefix + ConfigAPI.getString("message.quit").replaceAll("%player%", name).replaceAll("%op%", op).replaceAll("%mp%", mp));
		BuildCommand.build.remove(player);
		KitsListener.stick4.remove(player);
		KitsListener.stick3.remove(player);
		KitsListener.stick2.remove(player);
		KitsListener.stick1.remove(player);
		
	}
}
