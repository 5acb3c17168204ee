package org.am;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds the player-kill message, title, sound and reward. These are loaded from player.yml, which
 * is then rewritten.
 */
public class Config_Player {

    public static String player = "{USERNAME_Killer} kill {PLAYER_Killed}";
    public static String player_title = "";
    public static String player_subtitle = "";
    public static String player_sound = "";
    /**
     * Neither loadMessages nor saveMessages touches this, so player.yml cannot change it.
     */
    public static String checkupdate = "&7[&6Advance_Mobmoney&7] &aNew update is available. Please check https://www.spigotmc.org/resources/advanced-mobmoney.15928/";
    /**
     * A player kill pays 30 when player.yml has no Player.Amount.
     */
    public static double player_amount = 30;
    /**
     * Sends a message with color support to the player.
     * @param player Player that will be messaged.
     * @param message Message to be sent.
     */
    // Chat
    public static void sendMessage(Player player, String message) {
        // A message of "" is not sent. A null message throws NullPointerException.
        if(!message.equals("")){
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',message));
        }
    }
    /**
     * Broadcasts a message with color support.
     * @param message Message to be sent to all.
     */
    public static void broadcastMessage(String message) {
        if(!message.equals("")){
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',message));
        }
    }
    /**
     * Loads all messages in to memory.
     */
    // Load
    public static void loadMessages(Advance_Mobmoney plugin) {
        File configplayeryml = new File(plugin.getDataFolder(), "player.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(configplayeryml);
        // A missing key keeps the current field value.
        player = config.getString("Player.Message",player);
        player_amount = config.getDouble("Player.Amount",player_amount);
        player_title = config.getString("Player.Title",player_title);
        player_subtitle = config.getString("Player.SubTitle",player_subtitle);
        player_sound = config.getString("Player.Sound",player_sound);
    	// This rewrites player.yml with only these five keys and drops anything else in the file.
    	saveMessages(configplayeryml);
    }
    /**
     * Saves all messages to file.
     */
    // Save
    public static void saveMessages(File configplayeryml) {
        FileConfiguration config = new YamlConfiguration();
        config.set("Player.Message",player);
        config.set("Player.Amount",player_amount);
        config.set("Player.Title",player_title);
        config.set("Player.SubTitle",player_subtitle);
        config.set("Player.Sound",player_sound);
        try {
            config.save(configplayeryml);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
