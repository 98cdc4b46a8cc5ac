// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * In Bukkit this extends PlayerEvent, not PlayerJoinEvent.
 */
public class PlayerLoginEvent extends PlayerJoinEvent {
	public enum Result {
		ALLOWED, KICK_OTHER
	}

	public Result result = Result.ALLOWED;
	public String message;

	public PlayerLoginEvent(Player player) {
		super(player);
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
