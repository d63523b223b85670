// Stand-in for the Spigot 1.8.8 API: only what the Knockout plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Keeps one plain damage number; Spigot's event also tracks cause and modifiers.
 */
public class EntityDamageEvent extends Event implements Cancellable {
	private final Entity entity;
	private double damage;
	private boolean cancelled;

	public EntityDamageEvent(Entity damagee, double damage) {
		entity = damagee;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
