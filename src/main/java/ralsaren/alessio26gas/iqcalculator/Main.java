/*
 * Registers itself as the executor of the iq command and answers it with a staged run of delayed
 * chat messages, ending in a number computed from a player's UUID. onCommand checks permission and
 * arguments, queues status lines at fixed tick delays, then queues the computation and result for
 * the sender or a named player. Only self lookups use the shared cooldown map.
 */
package ralsaren.alessio26gas.iqcalculator;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Maps a player name to the millisecond time of their last self lookup; entries are
	 * overwritten, never removed.
	 */
	private HashMap<String, Long> cooldown = new HashMap<String, Long>();

	
	@Override
	public void onEnable() {
		getCommand("iq").setExecutor(this);
		
		Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "SampleNetwork" + ChatColor.GRAY + "]" + ChatColor.GREEN + " IQ Calculator has been Enabled!");
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "SampleNetwork" + ChatColor.GRAY + "]" + ChatColor.RED + " IQ Calculator has been Disabled!");
	}
	
	@Override
	public boolean onCommand(final CommandSender sender, Command command, String label, final String[] args) {
		if(!sender.hasPermission("iq.use")) {
			sender.sendMessage(ChatColor.RED + "Your IQ is too low to perform this command.");
			return true;
		}
		// Zero arguments means a self lookup, so it is refused when the sender is not a player,
		// such as the console.
		if (args.length > 1 || (args.length == 0 && !(sender instanceof Player))) {
			sender.sendMessage(ChatColor.RED + "/iq (player)");
			return true;
		}
		sender.sendMessage(ChatColor.GREEN + "Connecting to Mensa's IQ databases...");
		// Delays are server ticks of nominally 50 ms, so the final result at 165 ticks arrives
		// about 8.25 s after the command.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			@Override
			public void run() {
				sender.sendMessage("Status: Connecting to 203.0.113.10");
			}
		}, 10L);
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			@Override
			public void run() {
				sender.sendMessage("Status: Connected to 203.0.113.10");
			}
		}, 95L);
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			@Override
			public void run() {
				sender.sendMessage("Status: Retrieving data...");
			}
		}, 105L);
		if (sender instanceof Player && args.length == 0) {
			final Player player = (Player) sender;
			
			if (cooldown.containsKey(player.getName())) {
				// The 8250 ms window matches that 165-tick sequence, and because the test is <=, a
				// retry exactly 8250 ms later is still refused.
				if ((System.currentTimeMillis() - cooldown.get(player.getName())) <= 8250) {
					sender.sendMessage(ChatColor.RED + "Wait before using this command again.");
					return true;
				}
			}
			cooldown.put(player.getName(), System.currentTimeMillis());
			
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
					// The result here is discarded; the call only decides whether the error line
					// appears, and Complete! is sent either way.
					try {
						getIQ(player);
					} catch (Exception e) {
						sender.sendMessage(ChatColor.RED + "Something went wrong!!!");
					}
					sender.sendMessage(ChatColor.GREEN + "Complete!");
				}
			}, 155L);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
					sender.sendMessage(ChatColor.GOLD + "Your IQ is " + getIQ(player) + ".");
				}
			}, 165L);
		} else {
			// Resolved as an offline player, so the target need not be online, and no cooldown
			// applies.
			final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
					try {
						getIQ(target);
					} catch (Exception e) {
						sender.sendMessage(ChatColor.RED + "Something went wrong!!!");
					}
					sender.sendMessage(ChatColor.GREEN + "Complete!");
				}
			}, 155L);
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
					sender.sendMessage(ChatColor.GOLD + target.getName() + "'s IQ is " + getIQ(target) + ".");
				}
			}, 165L);
		}
		return true;
	}
	
	/*
	 * Derives a value from the sum of the UUID's characters, scaled linearly;
	 * results outside 20..170 fall back to 97.
	 */
	private int getIQ(OfflinePlayer player) {
		// One name, matched case-insensitively, skips the calculation and gets a fixed value
		// outside 20..170.
		if (player.getName().equalsIgnoreCase("ExampleOwner")) return 277;
		int total = 0;
		for (char c : player.getUniqueId().toString().toLowerCase().toCharArray()) {
			total += c;
		}
		
		// Integer division truncates: total 2100 gives 1920*27/160 = 324, minus 290 is 34; total
		// 2000 gives 17, below 20, so 97 is returned.
		int IQ = (total - 180) * 27 / 160 - 290;
		return (IQ < 20 | IQ > 170)? 97 : IQ;
	}
}
