package net.milkbowl.vault.economy;

/** Stand-in of Vault's Economy: the economy service that Vault hands plug-ins. */
public interface Economy {

	EconomyResponse depositPlayer(String playerName, double amount);

	double getBalance(String playerName);
}
