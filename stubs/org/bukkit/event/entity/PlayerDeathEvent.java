package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/** Stand-in of Bukkit's PlayerDeathEvent: a player died. */
public class PlayerDeathEvent extends EntityDeathEvent {

	public PlayerDeathEvent(Player player) {
		super(player);
	}

	@Override
	public Player getEntity() {
		return (Player) super.getEntity();
	}
}
