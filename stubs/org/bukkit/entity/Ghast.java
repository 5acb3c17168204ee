package org.bukkit.entity;

/** Stand-in of Bukkit's Ghast, for the stand-in server. */
public class Ghast extends LivingEntity {
}
