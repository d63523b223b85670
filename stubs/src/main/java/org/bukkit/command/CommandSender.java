// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
