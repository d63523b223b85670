// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package net.minecraft.server.v1_8_R3;

/** A packet to the client; toString tells what the player sees of it. */
public interface Packet {
}
