// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** The player's client: it prints each packet that arrives as what the player sees. */
public class PlayerConnection {
	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		player.show(packet.toString());
	}
}
