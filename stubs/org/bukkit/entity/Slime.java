package org.bukkit.entity;

/** Stand-in of Bukkit's Slime, for the stand-in server. */
public class Slime extends LivingEntity {
}
