// Stand-in for Bukkit, the Minecraft server and its console.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit implements CommandSender {
	private static Bukkit server;
	private JavaPlugin plugin;
	private long tick;
	private Map<Long, List<Runnable>> tasks = new HashMap<>();
	private Map<String, Player> players = new HashMap<>();

	public Bukkit() throws Exception {
		server = this;
		Map<String, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> plugin.commands.put(name, new Command()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		do {
			Thread.sleep(50);
			server.tick();
		} while (!in.ready() || server.type(in.readLine()));
	}

	public static CommandSender getConsoleSender() {
		return server;
	}

	public void sendMessage(String message) {
		System.out.println(message.replaceAll("\u00a7.", ""));
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name);
	}

	/**
	 * Returns nothing, while Bukkit's scheduleSyncDelayedTask returns a task id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
	}

	/**
	 * A task scheduled with delay 0 lands on the current tick, which has already passed here, so
	 * it never runs; in Bukkit such a task still runs.
	 */
	public void tick() {
		List<Runnable> due = tasks.remove(++tick);
		if (due != null) due.forEach(Runnable::run);
	}

	public boolean type(String line) {
		if (line.equals("stop")) {
			plugin.onDisable();
			return false;
		}
		if (line.startsWith("op ")) {
			players.computeIfAbsent(line.substring(3), Player::new).op = true;
			return true;
		}
		CommandSender sender = this;
		int colon = line.indexOf(": /");
		if (colon > 0) {
			sender = players.computeIfAbsent(line.substring(0, colon), Player::new);
			line = line.substring(colon + 3);
		}
		String[] words = line.split(" ");
		Command command = plugin.getCommand(words[0]);
		if (command != null) command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
