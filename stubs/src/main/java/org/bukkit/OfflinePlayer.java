// Stand-in for Bukkit's OfflinePlayer, with offline-mode UUIDs.
package org.bukkit;

import java.util.UUID;

/**
 * This is a class here, whereas Bukkit's OfflinePlayer is an interface.
 */
public class OfflinePlayer {
	private String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
