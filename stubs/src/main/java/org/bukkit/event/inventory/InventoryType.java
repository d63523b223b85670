// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	HOPPER(5);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
