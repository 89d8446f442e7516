// Stand-in for Bukkit's Player; only an op has undeclared permissions.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
	public boolean op;

	public Player(String name) {
		super(name);
	}

	public void sendMessage(String message) {
		Bukkit.getConsoleSender().sendMessage("[" + getName() + "] " + message);
	}

	public boolean hasPermission(String name) {
		return op;
	}
}
