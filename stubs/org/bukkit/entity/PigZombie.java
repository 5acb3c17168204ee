package org.bukkit.entity;

/** Stand-in of Bukkit's PigZombie, for the stand-in server. */
public class PigZombie extends Zombie {
}
