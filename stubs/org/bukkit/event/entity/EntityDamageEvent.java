package org.bukkit.event.entity;

import org.bukkit.event.Event;

/** Stand-in of Bukkit's EntityDamageEvent: the cause of an entity's damage. */
public class EntityDamageEvent extends Event {

	private final DamageCause cause;

	public EntityDamageEvent(DamageCause cause) {
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}

	public enum DamageCause {
		ENTITY_ATTACK, PROJECTILE, FALL, FIRE, LAVA, DROWNING, VOID
	}
}
