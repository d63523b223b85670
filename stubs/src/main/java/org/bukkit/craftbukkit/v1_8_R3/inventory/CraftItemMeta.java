// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.SkullMeta;

/** The meta of any item; a skull's owner is kept too. */
public class CraftItemMeta implements SkullMeta {
	private String name, owner;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public boolean hasDisplayName() {
		return name != null;
	}

	public String getDisplayName() {
		return name;
	}

	public void setDisplayName(String displayName) {
		name = displayName;
	}

	public void setLore(List<String> lines) {
		lore = lines == null ? null : new ArrayList<String>(lines);
	}

	/** Levels above the enchantment's maximum need ignoreLevelRestriction. */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Unlike Bukkit, this returns true even when the same level was already set, and levels
		// below the start level pass.
		if (!ignoreLevelRestriction && level > enchantment.getMaxLevel()) {
			return false;
		}
		enchants.put(enchantment, level);
		return true;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}

	/**
	 * Any name is accepted here; Bukkit returns false for owner names longer than 16 characters.
	 */
	public boolean setOwner(String skullOwner) {
		owner = skullOwner;
		return true;
	}

	@Override
	public CraftItemMeta clone() {
		try {
			CraftItemMeta copy = (CraftItemMeta) super.clone();
			copy.setLore(lore);
			copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
			copy.flags = EnumSet.copyOf(flags);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return "\"" + CraftPlayer.strip(name) + "\"" + (lore == null ? "" : " lore " + CraftPlayer.strip(lore.toString()))
				+ (enchants.isEmpty() ? "" : " enchanted " + enchants) + (flags.isEmpty() ? "" : " " + flags)
				+ (owner == null ? "" : " head of " + owner);
	}
}
