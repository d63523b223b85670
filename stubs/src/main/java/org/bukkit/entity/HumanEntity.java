// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.entity;

public interface HumanEntity extends Entity {
}
