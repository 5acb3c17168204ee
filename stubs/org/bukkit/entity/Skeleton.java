package org.bukkit.entity;

/** Stand-in of Bukkit's Skeleton, for the stand-in server. */
public class Skeleton extends LivingEntity {
}
