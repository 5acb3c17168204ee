package org.bukkit.command;

/** Stand-in of Bukkit's CommandSender: whoever runs a command. */
public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
