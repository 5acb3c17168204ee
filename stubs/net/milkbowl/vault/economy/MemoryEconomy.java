package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

/** Stand-in of an economy plug-in behind Vault: each player's balance, kept in memory. */
public class MemoryEconomy implements Economy {

	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName, 0.0);
	}

	/** A deposit adds to the balance; a negative amount fails and changes nothing. */
	public EconomyResponse depositPlayer(String playerName, double amount) {
		if (amount < 0) {
			return new EconomyResponse(0, getBalance(playerName), ResponseType.FAILURE, "Cannot deposit negative funds");
		}
		balances.put(playerName, getBalance(playerName) + amount);
		return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, null);
	}
}
