package org.bukkit.entity;

/** Stand-in of Bukkit's Enderman, for the stand-in server. */
public class Enderman extends LivingEntity {
}
