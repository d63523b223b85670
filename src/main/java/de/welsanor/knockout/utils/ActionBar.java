package de.welsanor.knockout.utils;

import de.welsanor.knockout.main.Main;

import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ActionBar {
	
	/**
	 * Shows the message in every online player's action bar at once, then sends it again every 20
	 * ticks until duration ticks have passed.
	 */
	public void sendActionBarToAllPlayers(final String message, final int duration) {
		sendToAll(message);
		new BukkitRunnable() {
			int time = duration;
			public void run() {
				// With duration 100 the counter reads 80, 60, 40 and 20 on runs that send, then 0
				// cancels, so there are five sends in all. At 20 or less only the first send
				// happens.
				time = time - 20;
				if(time > 0) {
					sendToAll(message);
				} else {
					cancel();
				}
			}
		}.runTaskTimer(Main.getInstance(), 20, 20);
	}
	
	private void sendToAll(String message) {
		// Position 2 of the chat packet is the action bar.
		PacketPlayOutChat packet = new PacketPlayOutChat(ChatSerializer.a("{\"text\":\"" + message + "\"}"), (byte) 2);
		for(Player all : Bukkit.getOnlinePlayers()) {
			((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet);
		}
	}
}
