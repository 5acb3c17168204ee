package org.bukkit.entity;

/** Stand-in of Bukkit's Giant, for the stand-in server. */
public class Giant extends LivingEntity {
}
