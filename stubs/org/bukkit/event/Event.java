package org.bukkit.event;

/** Stand-in of Bukkit's Event: something that happens on the stand-in server. */
public abstract class Event {
}
