/*
 * Keeps each mob's kill message, payout amount and sound name, plus one title and subtitle pair,
 * in static fields, and syncs them with mob.yml in the plugin's data folder. loadMessages reads
 * every key, keeping the current field value when a key is absent, then hands the file to
 * saveMessages, which rewrites it from the fields so absent keys get filled in. The send and
 * broadcast helpers turn '&' color codes into chat colors and skip empty strings. The fields hold
 * their built-in defaults until loadMessages has run.
 */
package org.am;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * All state is static, so every caller reads the same values and no instance is ever needed.
 */
public class Config_Mob {

    // Mob name
    public static String creeper = "&7You kill {TYPE} and get {MONEY}";
    /**
     * The payout stays 0.0 until loadMessages finds a Mob.Creeper.Amount key, and the sound stays
     * empty until it finds Mob.Creeper.Sound.
     */
    public static double creeper_amount = 0.0;
    public static String creeper_sound = "";
    /**
     * Every mob below repeats the same three fields (message, amount, sound), each tied to the
     * keys Mob.<Name>.Message, Mob.<Name>.Amount and Mob.<Name>.Sound in loadMessages and
     * saveMessages.
     */
    public static String zombie = "&7You kill {TYPE} and get {MONEY}";
    public static double zombie_amount = 0.0;
    public static String zombie_sound = "";
    public static String skeleton = "&7You kill {TYPE} and get {MONEY}";
    public static double skeleton_amount = 0.0;
    public static String skeleton_sound = "";
    public static String spider = "&7You kill {TYPE} and get {MONEY}";
    public static double spider_amount = 0.0;
    public static String spider_sound = "";
    public static String guardian = "&7You kill {TYPE} and get {MONEY}";
    public static double guardian_amount = 0.0;
    public static String guardian_sound = "";
    public static String pigzombie = "&7You kill {TYPE} and get {MONEY}";
    public static double pigzombie_amount = 0.0;
    public static String pigzombie_sound = "";
    public static String slime = "&7You kill {TYPE} and get {MONEY}";
    public static double slime_amount = 0.0;
    public static String slime_sound = "";
    public static String giant = "&7You kill {TYPE} and get {MONEY}";
    public static double giant_amount = 0.0;
    public static String giant_sound = "";
    public static String cavespider = "&7You kill {TYPE} and get {MONEY}";
    public static double cavespider_amount = 0.0;
    public static String cavespider_sound = "";
    public static String enderman = "&7You kill {TYPE} and get {MONEY}";
    public static double enderman_amount = 0.0;
    public static String enderman_sound = "";
    public static String ghast = "&7You kill {TYPE} and get {MONEY}";
    public static double ghast_amount = 0.0;
    public static String ghast_sound = "";
    /**
     * The {TYPE}, {MONEY} and {CURRENCY} placeholders here and in the mob messages are stored as
     * literal text; nothing in this class replaces them.
     */
    public static String title = "&7You kill {TYPE}";
    public static String Sub_title = "&4get {MONEY} {CURRENCY}";
    /**
     * Sends a message with color support to the player.
     * @param player Player that will be messaged.
     * @param message Message to be sent.
     */
    // Chat
    public static void sendMessage(Player player, String message) {
        // An empty string sends nothing, so setting a message to "" in the file silences it.
        if(!message.equals("")){
            // For example, "&7You kill" is turned into the section-sign color code for gray
            // followed by the text.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',message));
        }
    }
    /**
     * Broadcasts a message with color support.
     * @param message Message to be sent.
     */
    public static void broadcastMessage(String message) {
        if(!message.equals("")){
            // Same empty-string rule and color translation as sendMessage, but the message goes to
            // everyone online.
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',message));
        }
    }
    /**
     * Loads all messages in to memory.
     */
    // Load
    public static void loadMessages(Advance_Mobmoney plugin) {
        // The path is the data folder plus "mob.yml"; this method does not check whether the file
        // exists.
        File configmobyml = new File(plugin.getDataFolder(), "mob.yml");
        // If the file does not exist yet, Bukkit returns an empty configuration, so every read
        // below falls back to its default.
        FileConfiguration config = YamlConfiguration.loadConfiguration(configmobyml);
        // Each read passes the current field as its default, so a missing key keeps the value
        // already in memory. For example, with no Mob.Zombie.Amount key, zombie_amount stays 0.0.
        title = config.getString("Title.Title",title);
        Sub_title = config.getString("Title.Sub-Title",Sub_title);
        creeper = config.getString("Mob.Creeper.Message",creeper);
        creeper_amount = config.getDouble("Mob.Creeper.Amount",creeper_amount);
        creeper_sound = config.getString("Mob.Creeper.Sound",creeper_sound);
        zombie = config.getString("Mob.Zombie.Message",zombie);
        zombie_amount = config.getDouble("Mob.Zombie.Amount",zombie_amount);
        zombie_sound = config.getString("Mob.Zombie.Sound",zombie_sound);
        skeleton = config.getString("Mob.Skeleton.Message",skeleton);
        skeleton_amount = config.getDouble("Mob.Skeleton.Amount",skeleton_amount);
        skeleton_sound = config.getString("Mob.Skeleton.Sound",skeleton_sound);
        spider = config.getString("Mob.Spider.Message",spider);
        spider_amount = config.getDouble("Mob.Spider.Amount",spider_amount);
        spider_sound = config.getString("Mob.Spider.Sound",spider_sound);
        guardian = config.getString("Mob.Guardian.Message",guardian);
        guardian_amount = config.getDouble("Mob.Guardian.Amount",guardian_amount);
        guardian_sound = config.getString("Mob.Guardian.Sound",guardian_sound);
        pigzombie = config.getString("Mob.PigZombie.Message",pigzombie);
        pigzombie_amount = config.getDouble("Mob.PigZombie.Amount",pigzombie_amount);
        pigzombie_sound = config.getString("Mob.PigZombie.Sound",pigzombie_sound);
        slime = config.getString("Mob.Slime.Message",slime);
        slime_amount = config.getDouble("Mob.Slime.Amount",slime_amount);
        slime_sound = config.getString("Mob.Slime.Sound",slime_sound);
        giant = config.getString("Mob.Giant.Message",giant);
        giant_amount = config.getDouble("Mob.Giant.Amount",giant_amount);
        giant_sound = config.getString("Mob.Giant.Sound",giant_sound);
        // Keys are case-sensitive and this one is spelled Cave_Spider, while the field is
        // cavespider; saveMessages writes the same spelling.
        cavespider = config.getString("Mob.Cave_Spider.Message",cavespider);
        cavespider_amount = config.getDouble("Mob.Cave_Spider.Amount",cavespider_amount);
        cavespider_sound = config.getString("Mob.Cave_Spider.Sound",cavespider_sound);
        enderman = config.getString("Mob.Enderman.Message",enderman);
        enderman_amount = config.getDouble("Mob.Enderman.Amount",enderman_amount);
        enderman_sound = config.getString("Mob.Enderman.Sound",enderman_sound);
        ghast = config.getString("Mob.Ghast.Message",ghast);
        ghast_amount = config.getDouble("Mob.Ghast.Amount",ghast_amount);
        ghast_sound = config.getString("Mob.Ghast.Sound",ghast_sound);
    	// Writing back right after reading puts every missing key into the file with its default,
    	// so the first run produces a complete mob.yml.
    	saveMessages(configmobyml);
    }
    /**
     * Saves all messages to file.
     */
    // Save
    public static void saveMessages(File configmobyml) {
        // A new, empty configuration means only the keys set below reach the file; any other keys
        // in the old mob.yml are dropped when it is saved.
        FileConfiguration config = new YamlConfiguration();
        config.set("Title.Title",title);
        config.set("Title.Sub-Title",Sub_title);
        config.set("Mob.Creeper.Message",creeper);
        // Amounts are written as YAML numbers, such as 0.0, which getDouble reads back on the next
        // load.
        config.set("Mob.Creeper.Amount",creeper_amount);
        config.set("Mob.Creeper.Sound",creeper_sound);
        config.set("Mob.Zombie.Message",zombie);
        config.set("Mob.Zombie.Amount",zombie_amount);
        config.set("Mob.Zombie.Sound",zombie_sound);
        config.set("Mob.Skeleton.Message",skeleton);
        config.set("Mob.Skeleton.Amount",skeleton_amount);
        config.set("Mob.Skeleton.Sound",skeleton_sound);
        config.set("Mob.Spider.Message",spider);
        config.set("Mob.Spider.Amount",spider_amount);
        config.set("Mob.Spider.Sound",spider_sound);
        config.set("Mob.Guardian.Message",guardian);
        config.set("Mob.Guardian.Amount",guardian_amount);
        config.set("Mob.Guardian.Sound",guardian_sound);
        config.set("Mob.PigZombie.Message",pigzombie);
        config.set("Mob.PigZombie.Amount",pigzombie_amount);
        config.set("Mob.PigZombie.Sound",pigzombie_sound);
        config.set("Mob.Slime.Message",slime);
        config.set("Mob.Slime.Amount",slime_amount);
        config.set("Mob.Slime.Sound",slime_sound);
        config.set("Mob.Giant.Message",giant);
        config.set("Mob.Giant.Amount",giant_amount);
        config.set("Mob.Giant.Sound",giant_sound);
        config.set("Mob.Cave_Spider.Message",cavespider);
        config.set("Mob.Cave_Spider.Amount",cavespider_amount);
        config.set("Mob.Cave_Spider.Sound",cavespider_sound);
        config.set("Mob.Enderman.Message",enderman);
        config.set("Mob.Enderman.Amount",enderman_amount);
        config.set("Mob.Enderman.Sound",enderman_sound);
        config.set("Mob.Ghast.Message",ghast);
        config.set("Mob.Ghast.Amount",ghast_amount);
        config.set("Mob.Ghast.Sound",ghast_sound);
        try {
            // Saving replaces the file's contents with this configuration.
            config.save(configmobyml);
        } catch (IOException e) {
            // On an IOException only the stack trace is printed; the in-memory fields stay as they
            // are and the caller is not told.
            e.printStackTrace();
        }
    }
}
