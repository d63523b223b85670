// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit;

public enum Sound {
	NOTE_BASS, LEVEL_UP, SUCCESSFUL_HIT, BAT_HURT, ANVIL_USE, CLICK
}
