package org.bukkit.event;

/** Stand-in of Bukkit's Listener: holds EventHandler methods. */
public interface Listener {
}
