// Stand-in for a Minecraft server: starts the plug-in that plugin.yml names and reads console lines.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final JavaPlugin plugin;
	private final Set<String> commands;

	public Server(File pluginsFolder) throws Exception {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), "UTF-8"));
		commands = yml.getConfigurationSection("commands").getKeys(false);
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		// Bukkit loads the main class from the plug-in's jar with its own class loader; here it
		// comes from the classpath, and no onLoad call precedes onEnable.
		plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
		plugin.configFile = new File(pluginsFolder, yml.getString("name") + "/config.yml");
		plugin.onEnable();
	}

	// join NAME; NAME COMMAND ARGS... for a player online; else a command typed at the console
	public void line(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].equals("join")) {
				Player player = new Player(words[1]);
				PlayerLoginEvent login = new PlayerLoginEvent(player);
				Bukkit.pluginManager.callEvent(login);
				if (login.result == PlayerLoginEvent.Result.ALLOWED) {
					Bukkit.players.add(player);
					Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
				} else {
					// Bukkit would turn the player away with this message; here it is only
					// printed.
					System.out.println(words[1] + " refused: " + login.message);
				}
				return;
			}
			CommandSender sender = new CommandSender();
			for (Player player : Bukkit.players) {
				if (player.getName().equals(words[0])) {
					sender = player;
				}
			}
			int first = sender instanceof Player ? 1 : 0;
			for (String name : commands) {
				if (name.equalsIgnoreCase(words[first])) {
					plugin.onCommand(sender, new Command(name), words[first], Arrays.copyOfRange(words, first + 1, words.length));
					return;
				}
			}
			sender.sendMessage("Unknown command: " + words[first]);
		} catch (Exception e) {
			System.out.println("An internal error occurred: " + (e.getCause() != null ? e.getCause() : e));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.line(line);
		}
	}
}
