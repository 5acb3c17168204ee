package org.bukkit.entity;

/** Stand-in of Bukkit's CaveSpider, for the stand-in server. */
public class CaveSpider extends Spider {
}
