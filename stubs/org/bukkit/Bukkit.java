// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static final List<Player> players = new CopyOnWriteArrayList<>();
	static PluginManager pluginManager = new PluginManager();

	/**
	 * Bukkit returns a Collection here; this stub gives a List that the tests index into.
	 */
	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
