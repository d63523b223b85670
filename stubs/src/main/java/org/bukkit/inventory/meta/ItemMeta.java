// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	void setLore(List<String> lore);

	boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

	void addItemFlags(ItemFlag... flags);

	ItemMeta clone();
}
