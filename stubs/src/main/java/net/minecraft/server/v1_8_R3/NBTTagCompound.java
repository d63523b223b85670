// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	final Map<String, Integer> map = new HashMap<String, Integer>();

	public void setInt(String key, int value) {
		map.put(key, value);
	}

	public int getInt(String key) {
		Integer value = map.get(key);
		return value == null ? 0 : value;
	}
}
