// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	EntityType getType();

	Location getLocation();
}
