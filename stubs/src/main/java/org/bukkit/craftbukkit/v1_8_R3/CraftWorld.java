// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftVillager;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class CraftWorld implements World {
	private final String name;
	final List<CraftVillager> villagers = new ArrayList<CraftVillager>();

	public CraftWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		// Any type but VILLAGER throws here, unlike Bukkit, which spawns it.
		if (type != EntityType.VILLAGER) {
			throw new UnsupportedOperationException("only villagers spawn here");
		}
		CraftVillager villager = new CraftVillager(location);
		villagers.add(villager);
		return villager;
	}
}
