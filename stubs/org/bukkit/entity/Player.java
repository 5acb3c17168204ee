package org.bukkit.entity;

import java.io.PrintStream;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Stand-in of Bukkit's Player: an online player of the stand-in server. All that it receives is printed
 * on a line of its own that names the player and the channel.
 */
public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final boolean op;
	private final PrintStream out;

	public Player(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** An operator holds every permission, any other player none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		receive("chat", message);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound", sound.name());
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		receive("title", title + " | " + subtitle);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	private void receive(String channel, String text) {
		out.println("[" + name + " " + channel + "] " + text);
	}

	public class Spigot {

		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			receive(type.name().toLowerCase().replace('_', ' '), BaseComponent.toPlainText(components));
		}
	}
}
