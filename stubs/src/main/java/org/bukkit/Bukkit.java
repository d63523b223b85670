// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static CraftServer server;

	private Bukkit() {
	}

	public static void setServer(CraftServer running) {
		server = running;
	}

	public static CraftServer getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	/**
	 * Fixed at 20 here, unlike Spigot, which returns the configured player limit.
	 */
	public static int getMaxPlayers() {
		return 20;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		return server.getWorld(name);
	}

	/**
	 * The owner is ignored here; Spigot makes it the inventory's holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new CraftInventory(title, type.getDefaultSize());
	}
}
