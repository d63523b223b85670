// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
