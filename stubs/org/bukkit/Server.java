package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MemoryEconomy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in of the Minecraft server: no game is rebuilt. It loads the plug-in that plugin.yml names, beside a plug-in
 * named Vault with an economy kept in memory, then plays the console lines that the README lists. Console messages and
 * the log go to its output.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Logger logger = Logger.getAnonymousLogger();
	private final File folder;
	private final PrintStream out;
	private final ConsoleCommandSender console;

	/** Starts a server in folder, with Vault and its economy unless vault is false, and enables the plug-in. */
	public Server(File folder, boolean vault, PrintStream out) throws Exception {
		this.folder = folder;
		this.out = out;
		console = new ConsoleCommandSender(out);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		if (vault) {
			servicesManager.register(Economy.class, new MemoryEconomy());
			load(new JavaPlugin(), new PluginDescriptionFile(new StringReader("name: Vault")));
		}
		URL yml = getClass().getClassLoader().getResource("plugin.yml");
		PluginDescriptionFile description = new PluginDescriptionFile(new InputStreamReader(yml.openStream(), StandardCharsets.UTF_8));
		String main = description.getMain();
		String own = main.substring(0, main.lastIndexOf('.') + 1);
		// As a server does, the plug-in's own classes are loaded anew for it, with their static fields
		ClassLoader loader = new URLClassLoader(new URL[] { new URL(yml, ".") }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith(own)) {
					return super.loadClass(name, resolve);
				}
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					return loaded != null ? loaded : findClass(name);
				}
			}
		};
		load((JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance(), description);
	}

	private void load(JavaPlugin plugin, PluginDescriptionFile description) {
		File dataFolder = new File(folder, "plugins/" + description.getName());
		dataFolder.mkdirs();
		plugin.init(this, description, dataFolder);
		pluginManager.enablePlugin(plugin);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Here every online player gets the message with no permission check, and the console gets
	 * nothing, whereas Bukkit sends a broadcast to holders of the users' broadcast permission, the
	 * console among them.
	 */
	public int broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		return players.size();
	}

	/** Runs a command as the sender: a plug-in's command goes to its onCommand, and its usage follows when that returns false. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] arg = commandLine.split(" ");
		String label = arg[0].toLowerCase();
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Map<String, Object> command = plugin.getDescription().getCommands().get(label);
			if (command != null) {
				// onCommand is called without checking the command's permission or aliases from
				// plugin.yml, both of which Bukkit honours.
				if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(arg, 1, arg.length)) && command.get("usage") != null) {
					sender.sendMessage(command.get("usage").toString().replace("<command>", label));
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** Carries out one console line; false when it is stop. */
	public boolean console(String line) {
		String[] arg = line.trim().split("\\s+");
		try {
			switch (arg[0]) {
			case "stop":
				return false;
			case "":
				break;
			case "join":
				Player joined = new Player(arg[1], arg.length > 2 && arg[2].equals("op"), out);
				players.put(arg[1], joined);
				pluginManager.callEvent(new PlayerJoinEvent(joined));
				break;
			case "kill":
				LivingEntity mob = EntityType.valueOf(arg[2]).getEntityClass().getDeclaredConstructor().newInstance();
				mob.setKiller(player(arg[1]));
				pluginManager.callEvent(new EntityDeathEvent(mob));
				break;
			case "pvp":
				Player victim = player(arg[2]);
				victim.setKiller(player(arg[1]));
				victim.setLastDamageCause(new EntityDamageEvent(EntityDamageEvent.DamageCause.valueOf(arg.length > 3 ? arg[3] : "ENTITY_ATTACK")));
				pluginManager.callEvent(new PlayerDeathEvent(victim));
				break;
			case "balance":
				out.println(arg[1] + " has " + servicesManager.getRegistration(Economy.class).getProvider().getBalance(arg[1]));
				break;
			case "as":
				dispatchCommand(player(arg[1]), String.join(" ", Arrays.copyOfRange(arg, 2, arg.length)));
				break;
			default:
				dispatchCommand(console, String.join(" ", arg));
			}
		} catch (Exception e) {
			out.println("Cannot do '" + line + "': " + e);
		}
		return true;
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** Starts the server in the current folder (--no-vault: without Vault) and reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(new File("."), !Arrays.asList(args).contains("--no-vault"), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (line != null && server.console(line));
	}
}
