/*
 * Type is found by exact class match, else null.
 */
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

/** Stand-in of Bukkit's Entity: its type follows from its class. */
public class Entity {

	private EntityDamageEvent lastDamageCause;

	public EntityType getType() {
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass() == getClass()) {
				return type;
			}
		}
		return null;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}
}
