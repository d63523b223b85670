// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent component;
	private final byte position;

	/** Position 2 is the action bar, 0 and 1 the chat. */
	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		this.component = component;
		this.position = position;
	}

	@Override
	public String toString() {
		return (position == 2 ? "actionbar: " : "chat: ") + component.getText();
	}
}
