// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.event;

public class EventException extends Exception {
	private static final long serialVersionUID = 1L;
}
