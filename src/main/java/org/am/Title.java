package org.am;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Title {

    /**
     * Shows a title and subtitle with color support to the player.
     * @param player Player that will see the title.
     * @param fadeIn Ticks the title takes to fade in.
     * @param stay Ticks the title stays.
     * @param fadeOut Ticks the title takes to fade out.
     * @param title Title to be shown.
     * @param subtitle Subtitle to be shown.
     */
    public static void sendFullTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        player.sendTitle(ChatColor.translateAlternateColorCodes('&',title), ChatColor.translateAlternateColorCodes('&',subtitle), fadeIn, stay, fadeOut);
    }
}
