package org.bukkit;

/** Stand-in of Bukkit's Location: the stand-in server has no world, so it holds nothing. */
public class Location {
}
