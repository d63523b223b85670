// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity who;
	private final Inventory top;
	private final int slot, rawSlot;
	private boolean cancelled;

	/** Top is the inventory open on top; slot counts within the clicked one, rawSlot over the whole view. */
	public InventoryClickEvent(HumanEntity who, Inventory top, int slot, int rawSlot) {
		this.who = who;
		this.top = top;
		this.slot = slot;
		this.rawSlot = rawSlot;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return top;
	}

	public int getSlot() {
		return slot;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
