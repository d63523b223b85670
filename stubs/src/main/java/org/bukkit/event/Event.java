// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.event;

public abstract class Event {
	public String getEventName() {
		return getClass().getSimpleName();
	}
}
