// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package net.minecraft.server.v1_8_R3;

/** The server side of an entity; its saved data is an NBT compound. */
public class Entity {
	private final NBTTagCompound data = new NBTTagCompound();

	public NBTTagCompound getNBTTag() {
		return null;
	}

	/** Writes the entity's data into the tag. */
	public void c(NBTTagCompound tag) {
		tag.map.putAll(data.map);
	}

	/** Reads the entity's data back from the tag. */
	public void f(NBTTagCompound tag) {
		data.map.putAll(tag.map);
	}
}
