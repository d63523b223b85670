// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class CraftVillager implements Villager {
	/**
	 * Fixed location: this villager never moves, while a game villager without NoAI wanders.
	 */
	private final Location location;
	private final Entity handle = new Entity();
	private String name;

	public CraftVillager(Location location) {
		this.location = location;
	}

	public EntityType getType() {
		return EntityType.VILLAGER;
	}

	public Location getLocation() {
		return location;
	}

	public void setCustomName(String customName) {
		name = customName;
	}

	public Entity getHandle() {
		return handle;
	}

	@Override
	public String toString() {
		NBTTagCompound tag = new NBTTagCompound();
		handle.c(tag);
		return "villager \"" + CraftPlayer.strip(name) + "\" at " + location + ", NoAI " + tag.getInt("NoAI");
	}
}
