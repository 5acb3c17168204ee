/*
 * Holds the chat prefix and currency symbol in static fields; loadMessages reads them from
 * config.yml in the plug-in's data folder, keeping the current values as defaults, and then
 * saveMessages writes them straight back.
 */
package org.am;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    public static String Prefix = "&7[&6Advance_Mobmoney&7]";
    public static String Currency = "$";
    /**
     * Loads all messages in to memory.
     */
    // Load
    public static void loadMessages(Advance_Mobmoney plugin) {
        File configyml = new File(plugin.getDataFolder(), "config.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(configyml);
        Prefix = config.getString("Prefix",Prefix);
        Currency = config.getString("Currency",Currency);
    	saveMessages(configyml);
    }
    /**
     * Saves all messages to file.
     */
    // Save
    public static void saveMessages(File configyml) {
        // This configuration starts empty, so saving drops every other key that config.yml held.
        FileConfiguration config = new YamlConfiguration();
        config.set("Prefix",Prefix);
        config.set("Currency",Currency);
        try {
            config.save(configyml);
        } catch (IOException e) {
            // On a failed write, the values read by loadMessages stay in memory.
            e.printStackTrace();
        }
    }
}
