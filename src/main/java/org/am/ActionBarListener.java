package org.am;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class ActionBarListener implements Listener {

    public static String nmsver;
    /**
     * Sends a message to the player's action bar.
     * @param player Player that will see the message.
     * @param message Message to be shown.
     */
    public static void sendActionBar(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
    }
}
