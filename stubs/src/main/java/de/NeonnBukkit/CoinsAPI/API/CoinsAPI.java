// Replacement for the CoinsAPI server plugin: only the calls the Knockout plugin makes.
package de.NeonnBukkit.CoinsAPI.API;

import java.util.HashMap;
import java.util.Map;

/** A balance of coins per player UUID, kept in memory. */
public class CoinsAPI {
	private static final Map<String, Integer> coins = new HashMap<String, Integer>();

	public static int getCoins(String uuid) {
		Integer balance = coins.get(uuid);
		return balance == null ? 0 : balance;
	}

	public static void addCoins(String uuid, int amount) {
		coins.put(uuid, getCoins(uuid) + amount);
	}

	public static void removeCoins(String uuid, int amount) {
		coins.put(uuid, getCoins(uuid) - amount);
	}
}
