package org.bukkit;

/** Stand-in of Bukkit's Sound: a few of the game's sound names. */
public enum Sound {
	BLOCK_NOTE_BLOCK_PLING, ENTITY_ARROW_HIT_PLAYER, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP
}
