package org.bukkit.entity;

/** Stand-in of Bukkit's Guardian, for the stand-in server. */
public class Guardian extends LivingEntity {
}
