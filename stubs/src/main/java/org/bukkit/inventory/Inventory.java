// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	String getTitle();
}
