// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short damage) {
		if (type == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		this.type = type;
		this.amount = amount;
		data = damage;
	}

	public Material getType() {
		return type;
	}

	@Deprecated
	public int getTypeId() {
		return type.getId();
	}

	/** A copy: changes count once it is set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta == null ? new CraftItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		// Always true here; Bukkit returns false for meta the item cannot take.
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	@Override
	public String toString() {
		return type + (data == 0 ? "" : ":" + data) + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
