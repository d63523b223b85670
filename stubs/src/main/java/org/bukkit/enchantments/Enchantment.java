// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.enchantments;

public enum Enchantment {
	KNOCKBACK(2), DURABILITY(3);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
