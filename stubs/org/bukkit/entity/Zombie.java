package org.bukkit.entity;

/** Stand-in of Bukkit's Zombie, for the stand-in server. */
public class Zombie extends LivingEntity {
}
