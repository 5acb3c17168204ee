package org.bukkit.entity;

/** Stand-in of Bukkit's LivingEntity: an entity that a player can kill. */
public class LivingEntity extends Entity {

	private Player killer;

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
