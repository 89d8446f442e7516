// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	GRAY, GOLD, GREEN, RED;

	@Override
	public String toString() {
		return "\u00a7" + "76ac".charAt(ordinal());
	}
}
