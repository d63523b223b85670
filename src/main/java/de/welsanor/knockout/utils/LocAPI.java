/*
 * Stores and reads named positions in the plugin config under "locations.<name>", with world name,
 * x, y, z, yaw and pitch, plus a separate height value. Setters save the file right away.
 */
package de.welsanor.knockout.utils;

import de.welsanor.knockout.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LocAPI {

	public static void setLoc(String location, Player player) {
		Location loc = player.getLocation();
		// The world is kept by name and resolved again with Bukkit.getWorld when read.
		Main.getInstance().getConfig().set("locations." + location + ".world", loc.getWorld().getName());
		Main.getInstance().getConfig().set("locations." + location + ".x", loc.getX());
		Main.getInstance().getConfig().set("locations." + location + ".y", loc.getY());
		Main.getInstance().getConfig().set("locations." + location + ".z", loc.getZ());
		Main.getInstance().getConfig().set("locations." + location + ".yaw", loc.getYaw());
		Main.getInstance().getConfig().set("locations." + location + ".pitch", loc.getPitch());
		Main.getInstance().saveConfig();
	}
	
	/**
	 * Only the player's Y coordinate is stored, under ".high", beside any full location of the
	 * same name.
	 */
	public static void setHigh(String location, Player player) {
		double high = player.getLocation().getY();
		Main.getInstance().getConfig().set("locations." + location + ".high", high);
		Main.getInstance().saveConfig();
	}
	
	/**
	 * Rebuilds the stored location and teleports the player there. Missing coordinates read as 0.0
	 * through getDouble's default.
	 */
	public static void getLocTP(Player player, String location) {
		String world = Main.getInstance().getConfig().getString("locations." + location + ".world");
		double x = Main.getInstance().getConfig().getDouble("locations." + location + ".x");
		double y = Main.getInstance().getConfig().getDouble("locations." + location + ".y");
		double z = Main.getInstance().getConfig().getDouble("locations." + location + ".z");
		double yaw = Main.getInstance().getConfig().getDouble("locations." + location + ".yaw");
		double pitch = Main.getInstance().getConfig().getDouble("locations." + location + ".pitch");
		Location loc = new Location(Bukkit.getWorld(world), x, y, z);
		// Yaw and pitch are read back as doubles and narrowed to float for Location.
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		player.teleport(loc);
	}
	
	/**
	 * Builds the same location as getLocTP but returns it instead of teleporting.
	 */
	public static Location getLoc(String location) {
		String world = Main.getInstance().getConfig().getString("locations." + location + ".world");
		double x = Main.getInstance().getConfig().getDouble("locations." + location + ".x");
		double y = Main.getInstance().getConfig().getDouble("locations." + location + ".y");
		double z = Main.getInstance().getConfig().getDouble("locations." + location + ".z");
		double yaw = Main.getInstance().getConfig().getDouble("locations." + location + ".yaw");
		double pitch = Main.getInstance().getConfig().getDouble("locations." + location + ".pitch");
		Location loc = new Location(Bukkit.getWorld(world), x, y, z);
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		return loc;
	}
	
	/**
	 * Returns the Y saved by setHigh, or 0.0 when none is stored.
	 */
	public static double getHigh(String location) {
		return Main.getInstance().getConfig().getDouble("locations." + location + ".high");
	}
	
}
