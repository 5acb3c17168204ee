package org.bukkit.entity;

/** Stand-in of Bukkit's Creeper, for the stand-in server. */
public class Creeper extends LivingEntity {
}
