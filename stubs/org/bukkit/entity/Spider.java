package org.bukkit.entity;

/** Stand-in of Bukkit's Spider, for the stand-in server. */
public class Spider extends LivingEntity {
}
