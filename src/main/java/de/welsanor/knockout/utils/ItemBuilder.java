/*
 * Builds one ItemStack in steps: a constructor makes the stack and takes its meta, each setter
 * changes only that meta and returns the builder for chaining, and build writes the meta back onto
 * the stack and returns it. Until build is called, no setter reaches the item.
 */
package de.welsanor.knockout.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
	
	private ItemStack item;
	private ItemMeta meta;
	
	/**
	 * Takes the legacy numeric item id and data value, as config.yml gives them.
	 */
	@SuppressWarnings("deprecation")
	public ItemBuilder(int id, int amount, int subid) {
		this(Material.getMaterial(id), amount, subid);
	}
	
	public ItemBuilder(Material material, int amount, int subid) {
		// The subid becomes the stack's data value, cast to short.
		item = new ItemStack(material, amount, (short) subid);
		meta = item.getItemMeta();
	}
	
	public ItemBuilder(Material material, int amount) {
		this(material, amount, 0);
	}
	
	public ItemBuilder setName(String name) {
		meta.setDisplayName(name);
		return this;
	}
	
	public ItemBuilder setLore(String lore) {
		// Replaces any earlier lore with this single line.
		meta.setLore(Arrays.asList(lore));
		return this;
	}
	
	public ItemBuilder enchant(Enchantment enchantment, int level) {
		// Levels above the vanilla maximum are kept as given.
		meta.addEnchant(enchantment, level, true);
		return this;
	}
	
	public ItemBuilder addFlags(ItemFlag... flags) {
		meta.addItemFlags(flags);
		return this;
	}
	
	public ItemStack build() {
		item.setItemMeta(meta);
		return item;
	}
}
