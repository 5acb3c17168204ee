/*
 * Drives the plug-in through console lines and checks what it prints, what files it writes and
 * what it pays. Most tests write the YAML they need into the data folder before start, which
 * builds a server over that folder and returns the startup text. run then plays commands and
 * returns only the text printed since the previous call. Payouts are checked as totals through the
 * balance command.
 */
package org.am;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the plug-in's jobs on the stand-in server, which loads and enables it as a server does. */
class AdvanceMobmoneyTest {

	/**
	 * JUnit gives each test a fresh empty folder, so no YAML or balance carries over between
	 * tests.
	 */
	@TempDir
	File folder;

	/**
	 * Collects everything the server and its players print, and run empties it after each read.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	/** Starts the stand-in server with the plug-in and returns what starting printed. */
	private String start(boolean vault) throws Exception {
		// Autoflush puts each println in the buffer at once, and UTF-8 matches how run decodes it.
		server = new Server(folder, vault, new PrintStream(output, true, "UTF-8"));
		// With no lines given, run returns only the startup output, such as the banner or the
		// disable error.
		return run();
	}

	/** Plays console lines and returns what the server printed since the last call, colours stripped. */
	private String run(String... lines) throws Exception {
		for (String line : lines) {
			server.console(line);
		}
		// Colour codes are stripped so the expectations can be plain text.
		String printed = ChatColor.stripColor(output.toString("UTF-8"));
		// Resetting here keeps a later call from returning this output again.
		output.reset();
		return printed;
	}

	private File data(String name) {
		return new File(folder, "plugins/Advance_Mobmoney/" + name);
	}

	private void write(String name, String yaml) throws Exception {
		// Files are usually written before start, when the plug-in's folder does not exist yet.
		data(name).getParentFile().mkdirs();
		Files.write(data(name).toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void enablingWritesTheDefaultFilesAndNeedsVault() throws Exception {
		String banner = start(true);
		assertTrue(banner.contains("# Advance_Mobmoney") && banner.contains("# Version: 1.0") && banner.contains("# Author: [DevSample] #"), banner);
		assertTrue(read("mob.yml").contains("  Ghast:\n    Message: '&7You kill {TYPE} and get {MONEY}'\n    Amount: 0.0\n    Sound: ''\n"), read("mob.yml"));
		assertTrue(read("player.yml").contains("Message: '{USERNAME_Killer} kill {PLAYER_Killed}'\n  Amount: 30.0\n"), read("player.yml"));
		// The whole default config.yml is compared, so an added or reordered key fails this check.
		assertEquals("Prefix: '&7[&6Advance_Mobmoney&7]'\nCurrency: $\n", read("config.yml"));

		// A second start on the same folder without the economy prints the disable line and no
		// banner.
		assertEquals("[SEVERE] [Advance_Mobmoney] - Disabled due to no Vault dependency found!\n", start(false));
		// Once the plug-in is disabled, its command is unknown to the server.
		assertEquals("Unknown command. Type \"/help\" for help.\n", run("adv-mob"));
	}

	@Test
	void mobKillPaysAndTellsTheKillerWhatTheEconomyAccepts() throws Exception {
		// A negative Creeper amount checks refusal, and PigZombie and Cave_Spider beside Zombie
		// and Spider check that each subclass uses its own entry.
		write("mob.yml", "Mob:\n  Zombie: {Message: '&7{TYPE} gives {MONEY}', Amount: 5, Sound: ENTITY_PLAYER_LEVELUP}\n"
				+ "  Ghast: {Message: '&7{TYPE} gives {MONEY}', Amount: 20, Sound: ENTITY_EXPERIENCE_ORB_PICKUP}\n  Creeper: {Amount: -1}\n"
				+ "  PigZombie: {Amount: 1, Sound: ENTITY_PLAYER_LEVELUP}\n  Spider: {Amount: 4, Sound: ENTITY_PLAYER_LEVELUP}\n  Cave_Spider: {Amount: 2, Sound: ENTITY_PLAYER_LEVELUP}\n");
		write("config.yml", "Currency: coins\n");
		start(true);
		run("join Steve");
		// Zombie 5 plus Ghast 20 gives 25. The Creeper's -1 adds no lines and no money.
		assertEquals("[Steve chat] ZOMBIE gives 5.0 coins\n[Steve title] You kill ZOMBIE | get 5.0 coins\n"
				+ "[Steve action bar] ZOMBIE gives 5.0\n[Steve sound] ENTITY_PLAYER_LEVELUP\n"
				+ "[Steve chat] GHAST gives 20.0\n[Steve title] You kill GHAST | get 20.0 coins\n"
				+ "[Steve action bar] GHAST gives 20.0\n[Steve sound] ENTITY_EXPERIENCE_ORB_PICKUP\nSteve has 25.0\n",
				run("kill Steve ZOMBIE", "kill Steve GHAST", "kill Steve CREEPER", "balance Steve"));
		run("kill Steve PIG_ZOMBIE", "kill Steve CAVE_SPIDER");
		// 25 + 1 for PIG_ZOMBIE + 2 for CAVE_SPIDER = 28. Paying the parents' 5 or 4 instead would
		// give more than 28.
		assertEquals("Steve has 28.0\n", run("balance Steve"));
	}

	@Test
	void playerKillPaysTheKillerOnlyForAnAttack() throws Exception {
		// No Message key is set, so the chat and action bar lines below show the default message
		// filling in.
		write("player.yml", "Player: {Amount: 12, Title: '&c{PLAYER_Killed}', SubTitle: '+{MONEY}', Sound: ENTITY_ARROW_HIT_PLAYER}\n");
		start(true);
		run("join Steve", "join Alex");
		// A fall death pays nothing and sends nothing.
		assertEquals("Steve has 0.0\n", run("pvp Steve Alex FALL", "balance Steve"));
		assertEquals("[Steve chat] Steve kill Alex\n[Steve title] Alex | +12.0\n[Steve action bar] Steve kill Alex\n"
				+ "[Steve sound] ENTITY_ARROW_HIT_PLAYER\nSteve has 12.0\n", run("pvp Steve Alex", "balance Steve"));
	}

	@Test
	void operatorGetsTheNoticeAndReloadsTheEditedFiles() throws Exception {
		write("mob.yml", "Mob: {Zombie: {Amount: 5, Sound: ENTITY_PLAYER_LEVELUP}}\n");
		start(true);
		// Only an operator's join gets the update notice.
		assertEquals("[Steve chat] [Advance_Mobmoney] New update is available. Please check https://www.spigotmc.org/resources/advanced-mobmoney.15928/\n",
				run("join Steve op"));
		// From the console, the bare command prints the credit line and "info" prints the usage.
		assertEquals("[Advance_Mobmoney] Made plugin by DevSample In Thailand\n/adv-mob [reload]\n", run("adv-mob", "adv-mob info"));
		write("mob.yml", "Mob: {Zombie: {Amount: 7, Sound: ENTITY_PLAYER_LEVELUP}}\n");
		write("config.yml", "Currency: coins\n");
		// Reload rereads both edited files, so the 7 from mob.yml and the coins currency from
		// config.yml show up in the next kill.
		assertEquals("[Steve chat] [Advance_Mobmoney] Reload Complete\n", run("as Steve adv-mob reload"));
		assertTrue(run("kill Steve ZOMBIE").contains("get 7.0 coins\n[Steve title] You kill ZOMBIE | get 7.0 coins\n"));
		assertEquals("Steve has 7.0\n", run("balance Steve"));
	}

	@Test
	void playerWhoIsNotAnOperatorGetsTheUsageAndNoNotice() throws Exception {
		write("mob.yml", "Mob: {Zombie: {Amount: 5, Sound: ENTITY_PLAYER_LEVELUP}}\n");
		start(true);
		// A non-operator's join prints nothing.
		assertEquals("", run("join Alex"));
		write("mob.yml", "Mob: {Zombie: {Amount: 7, Sound: ENTITY_PLAYER_LEVELUP}}\n");
		// Without the permission, reload answers with the usage and rereads nothing, so the kill
		// below still pays the 5 loaded at start.
		assertEquals("[Alex chat] /adv-mob [reload]\n", run("as Alex adv-mob reload"));
		run("kill Alex ZOMBIE");
		assertEquals("Alex has 5.0\n", run("balance Alex"));
	}
}
