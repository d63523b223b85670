// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit;

/** Legacy 1.8 items, with their numeric ids: the ones the plugin and its config.yml name. */
public enum Material {
	AIR(0), NOTE_BLOCK(25), RED_ROSE(38), CHEST(54), STAINED_GLASS_PANE(160), BARRIER(166), DIAMOND_SWORD(276),
	STICK(280), REDSTONE(331), BONE(352), BLAZE_ROD(369), SKULL_ITEM(397), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
