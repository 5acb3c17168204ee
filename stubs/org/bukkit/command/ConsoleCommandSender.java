package org.bukkit.command;

import java.io.PrintStream;

/** Stand-in of Bukkit's ConsoleCommandSender: the server's console, which holds every permission. */
public class ConsoleCommandSender implements CommandSender {

	private final PrintStream out;

	public ConsoleCommandSender(PrintStream out) {
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
