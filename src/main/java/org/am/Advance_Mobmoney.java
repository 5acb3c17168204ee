/*
 * Pays players through a Vault economy for killing configured mobs and for killing other players
 * by direct attack, then tells the killer about the reward by chat message, title, action bar and
 * sound. onEnable binds the economy provider into the static econ field and records the server
 * package suffix for ActionBarListener. It then loads the three config holders and registers both
 * listeners. The death handlers read the amounts, message templates and sound names those holders
 * expose. Each payout stores its EconomyResponse in the shared static r, and feedback is sent only
 * when that deposit succeeded. The adv-mob command reloads the same configs while the server runs.
 */
package org.am;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves both as the plugin entry point and as its own event listener, registered on itself at the
 * end of onEnable.
 */
public class Advance_Mobmoney extends JavaPlugin implements Listener {

	/**
	 * Vault economy provider found by setupEconomy; it stays null if none is registered, and in
	 * that case onEnable disables the plugin before any handler that uses it is registered.
	 */
	public static Economy econ = null; 
	/**
	 * Response of the most recent deposit from any handler; every payout overwrites it before its
	 * transactionSuccess is read.
	 */
	public static EconomyResponse r;
	
	@Override
	public void onEnable() {
		
		// The economy must be bound first: returning here skips config loading and listener
		// registration, so no handler can run with econ unset.
		if (!setupEconomy() ) {
			getLogger().severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		Server server = getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		
		// Startup banner for the console; & codes become color codes, and the name, version and
		// author list come from the plugin description.
		console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l#######################"));
		console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l# &a&l" + this.getDescription().getName() + "    &c&l#"));
		console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l# &b&lVersion: " + this.getDescription().getVersion() + "        &c&l#"));
		console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l# &e&lAuthor: " + this.getDescription().getAuthors() + " &c&l#"));
		console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l#######################"));
		
		// Keeps only the last dot-separated segment of the server implementation's package name,
		// which ActionBarListener reads; it is set before that listener is registered.
		ActionBarListener.nmsver = Bukkit.getServer().getClass().getPackage().getName();
        ActionBarListener.nmsver = ActionBarListener.nmsver.substring(ActionBarListener.nmsver.lastIndexOf(".") +1 );
		
		PluginManager pm = getServer().getPluginManager();
		// Configs are loaded before the listeners are registered, so the first events already see
		// loaded amounts and templates; the reload subcommand repeats this same order.
		Config_Mob.loadMessages(this);
		Config.loadMessages(this);
		Config_Player.loadMessages(this);
		pm.registerEvents(new ActionBarListener(), this);
		pm.registerEvents(this, this); 
	}
	
	/**
	 * Succeeds only when the Vault plugin is present, an Economy service is registered, and that
	 * registration yields a non-null provider; each missing step returns false.
	 */
	private boolean setupEconomy() {

		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		if (econ != null) {
			return true;
		}
		else {
			return false;
		}	
	}
	
	
	/**
	 * Pays the killer once per matching mob block. The blocks are independent ifs rather than
	 * else-if, so the subtype exclusions on Zombie and Spider are what keep a pig zombie or cave
	 * spider from being paid by two blocks. Deaths without a player killer, and entity types not
	 * listed, pay nothing.
	 */
	@EventHandler
	public void onEntity( EntityDeathEvent e) {
		
		// EntityType enum name, for example CREEPER, used to fill the {TYPE} placeholder in every
		// template.
		String type = String.valueOf(e.getEntity().getType());
		
		// Amounts are turned into text once for the {MONEY} placeholder; String.valueOf uses
		// Java's default rendering, so a double amount of 5 appears as 5.0.
		String cavespideramount = String.valueOf(Config_Mob.cavespider_amount);
		String giantamount = String.valueOf(Config_Mob.giant_amount);
		String pigzombieamount = String.valueOf(Config_Mob.pigzombie_amount);
		String guardianamount = String.valueOf(Config_Mob.guardian_amount);
		String spideramount = String.valueOf(Config_Mob.spider_amount);
		String zombieamount = String.valueOf(Config_Mob.zombie_amount);
		String creeperamount = String.valueOf(Config_Mob.creeper_amount);
		String skeletonamount = String.valueOf(Config_Mob.skeleton_amount);
		String endermanamount = String.valueOf(Config_Mob.enderman_amount);
		String ghastamount = String.valueOf(Config_Mob.ghast_amount);
		String slimeamount = String.valueOf(Config_Mob.slime_amount);
		
		// getKiller returns null unless a player killed the mob, so each block checks p before
		// depositing.
		Player p = e.getEntity().getKiller();
		
		// Feedback pattern shared by the blocks below: the chat text fills {MONEY} and {TYPE} and
		// appends a space plus the currency, the shared title and subtitle templates also fill
		// {CURRENCY}, and the action bar reuses the mob template with & color codes translated.
		if (e.getEntity() instanceof Creeper) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.creeper_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.creeper.replace("{MONEY}", creeperamount).replace("{TYPE}", type)) + " " + Config.Currency);
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", creeperamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", creeperamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					// Sound.valueOf throws IllegalArgumentException if the configured name is not
					// a Sound constant, and this call comes after the deposit has already
					// succeeded.
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.creeper_sound), 1, Integer.MIN_VALUE);
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', (Config_Mob.creeper.replace("{MONEY}", creeperamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
				}
				
			}
			
		}
		// PigZombie is a Zombie subtype in Bukkit, so it is excluded here and paid only by its own
		// block further down.
		if (e.getEntity() instanceof Zombie && !(e.getEntity() instanceof PigZombie)) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.zombie_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.zombie.replace("{MONEY}", zombieamount).replace("{TYPE}", type)) + " " + Config.Currency);
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", zombieamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", zombieamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', (Config_Mob.zombie.replace("{MONEY}", zombieamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.zombie_sound), 1, Integer.MIN_VALUE);
				}
			}
		}
		// Skeletons need no exclusion here because no other block in this handler tests a Skeleton
		// subtype.
		if (e.getEntity() instanceof Skeleton) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.skeleton_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.skeleton.replace("{MONEY}", skeletonamount).replace("{TYPE}", type)) + " " + Config.Currency);
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", skeletonamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", skeletonamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Mob.skeleton.replace("{MONEY}", skeletonamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.skeleton_sound), 1, Integer.MIN_VALUE);
				}
				
			}
			
		}
		// CaveSpider is a Spider subtype in Bukkit, so it is excluded here and handled only by its
		// own block.
		if (e.getEntity() instanceof Spider && !(e.getEntity() instanceof CaveSpider)) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.spider_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.spider.replace("{MONEY}", spideramount).replace("{TYPE}", type)) + " " + Config.Currency);
					Title.sendFullTitle(p, 100, 100,100, Config_Mob.title.replace("{MONEY}", spideramount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", spideramount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Mob.spider.replace("{MONEY}", spideramount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.spider_sound), 1, Integer.MIN_VALUE);
				}
				
			}
			
		}
		// Same sequence as the creeper block: deposit, then chat, title, action bar and sound, all
		// only on a successful transaction.
		if (e.getEntity() instanceof Guardian) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.guardian_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.guardian.replace("{MONEY}", guardianamount).replace("{TYPE}", type)) + " " + Config.Currency);
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", guardianamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", guardianamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Mob.guardian.replace("{MONEY}", guardianamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.guardian_sound), 1, Integer.MIN_VALUE);
				}
			}
			
		}
		// Reached for pig zombies only through this block, since the zombie block above rejects
		// them.
		if (e.getEntity() instanceof PigZombie) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.pigzombie_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.pigzombie.replace("{MONEY}", pigzombieamount).replace("{TYPE}", type)) + " " + Config.Currency);
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", pigzombieamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", pigzombieamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Mob.pigzombie.replace("{MONEY}", pigzombieamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.pigzombie_sound), 1, Integer.MIN_VALUE);
				}
				
			}
			
		}
		// All slimes use the single slime amount; the code does not look at slime size.
		if (e.getEntity() instanceof Slime) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.slime_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.slime.replace("{MONEY}", slimeamount).replace("{TYPE}", type)) + " " + Config.Currency);
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", slimeamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", slimeamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Mob.slime.replace("{MONEY}", slimeamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.slime_sound), 1, Integer.MIN_VALUE);
				}
				
			}
			
		}
		// Giant uses its own amount, template and sound name, read from Config_Mob like the other
		// mobs.
		if (e.getEntity() instanceof Giant) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.giant_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.giant.replace("{MONEY}", giantamount).replace("{TYPE}", type)) + " " + Config.Currency);
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", giantamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", giantamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Mob.giant.replace("{MONEY}", giantamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.giant_sound), 1, Integer.MIN_VALUE);
				}
				
			}
			
		}
		if (e.getEntity() instanceof CaveSpider) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.cavespider_amount);
				if (r.transactionSuccess()) {
					// Unlike the earlier blocks, the chat text here gets no currency appended
					// after the template; the enderman and ghast blocks below do the same.
					Config_Mob.sendMessage(p, (Config_Mob.cavespider.replace("{MONEY}", cavespideramount).replace("{TYPE}", type)));
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", cavespideramount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", cavespideramount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Mob.cavespider.replace("{MONEY}", cavespideramount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.cavespider_sound), 1, Integer.MIN_VALUE);
				}
				
			}
		}
		if (e.getEntity() instanceof Enderman) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.enderman_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.enderman.replace("{MONEY}", endermanamount).replace("{TYPE}", type)));
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", endermanamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", endermanamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Mob.enderman.replace("{MONEY}", endermanamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.enderman_sound), 1, Integer.MIN_VALUE);
				}
				
			}	
		}
		if (e.getEntity() instanceof Ghast) {
			if (p != null) {
				
				r = econ.depositPlayer(p.getName(), Config_Mob.ghast_amount);
				if (r.transactionSuccess()) {
					Config_Mob.sendMessage(p, (Config_Mob.ghast.replace("{MONEY}", ghastamount).replace("{TYPE}", type)));
					Title.sendFullTitle(p, 100, 100, 100, Config_Mob.title.replace("{MONEY}", ghastamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type), Config_Mob.Sub_title.replace("{MONEY}", ghastamount).replace("{CURRENCY}", Config.Currency).replace("{TYPE}", type));
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', (Config_Mob.ghast.replace("{MONEY}", ghastamount).replace("{TYPE}", type)).replace("{CURRENCY}", Config.Currency)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Mob.ghast_sound), 1, Integer.MIN_VALUE);
				}
				
			}
			
		}

	}
	
	/**
	 * Pays a player who kills another player by direct attack, with the amount, templates and
	 * sound taken from Config_Player.
	 */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		
		// Killer of the dead player, or null when no player was responsible for the death.
		Player p = e.getEntity().getKiller();
		
		String amount_player = String.valueOf(Config_Player.player_amount);
		
		
		Entity ent = e.getEntity();
		// The victim's last recorded damage decides whether the kill counts; only ENTITY_ATTACK
		// leads to a real payout.
		EntityDamageEvent de = ent.getLastDamageCause();
		EntityDamageEvent.DamageCause dc = de.getCause();
		
		// instanceof is false for null, so this test also filters out deaths that have no player
		// killer.
		if (p instanceof Player) {
			if (dc == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
			
				r = econ.depositPlayer(p.getName(), Config_Player.player_amount);
				if (r.transactionSuccess()) {
					
					// The chat and action bar template fill the victim and killer name
					// placeholders but not {MONEY}; only the title and subtitle replace {MONEY}
					// with the amount text.
					Config_Player.sendMessage(p, Config_Player.player.replace("{USERNAME_Killed}", e.getEntity().getDisplayName()).replace("{PLAYER_Killed}", e.getEntity().getName()).replace("{USERNAME_Killer}", p.getDisplayName()).replace("{PLAYER_Killer}", p.getName()));
					Title.sendFullTitle(p, 100, 100, 100,
								Config_Player.player_title.replace("{MONEY}", amount_player).replace("{USERNAME_Killed}", e.getEntity().getDisplayName()).replace("{PLAYER_Killed}", e.getEntity().getName()).replace("{USERNAME_Killer}", p.getDisplayName()).replace("{PLAYER_Killer}", p.getName()),
								Config_Player.player_subtitle.replace("{MONEY}", amount_player).replace("{USERNAME_Killed}", e.getEntity().getDisplayName()).replace("{PLAYER_Killed}", e.getEntity().getName()).replace("{USERNAME_Killer}", p.getDisplayName()).replace("{PLAYER_Killer}", p.getName())
							);
					ActionBarListener.sendActionBar(p, ChatColor.translateAlternateColorCodes('&',(Config_Player.player.replace("{USERNAME_Killed}", e.getEntity().getDisplayName()).replace("{PLAYER_Killed}", e.getEntity().getName()).replace("{USERNAME_Killer}", p.getDisplayName()).replace("{PLAYER_Killer}", p.getName())
								)));
					p.playSound(p.getLocation(), Sound.valueOf(Config_Player.player_sound), Integer.MAX_VALUE, Integer.MIN_VALUE);
				}
			
			}
			else {
				// Any other damage cause deposits zero and sends no feedback, though r is still
				// overwritten with that response.
				r = econ.depositPlayer(p.getName(), 0);
			}
			

		}
				
		
	}
	/**
	 * Only operators receive the configured checkupdate text when they join.
	 */
	@EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (p.isOp()) {
        	Config_Player.sendMessage(p, Config_Player.checkupdate);
        }
	}
	/**
	 * The permission advance-mobmoney.use is checked before the command name, so a sender without
	 * it always gets false, which Bukkit answers with the command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {
		
		String permission = "advance-mobmoney.use";
		if (sender.hasPermission(permission)) {
			//adv-mob
			if (cmd.getName().equalsIgnoreCase("adv-mob")) {
				// With no arguments, the reply is the translated prefix followed by a credit line.
				if (arg.length == 0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Config.Prefix) 
								+ ChatColor.AQUA + " Made plugin by DevSample In Thailand");
					return true;
				}
				else if (arg[0].equalsIgnoreCase("reload")) {
					// The completion message is sent before the configs are reloaded, and they
					// reload in the same order as in onEnable.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Config.Prefix) 
							+ ChatColor.GREEN + " Reload Complete");
					Config_Mob.loadMessages(this);
					Config.loadMessages(this);
					Config_Player.loadMessages(this);
					return true;
				}
				else {
					// Any other first argument returns false, so Bukkit again shows the usage
					// text.
					return false;
				}
			}
		}
		return false;
	}
	
}
