// Stand-in for the Bukkit API: an online player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final boolean playedBefore;
	private String displayName, playerListName;
	private Location location;

	public Player(Server server, String name, Location location, boolean playedBefore) {
		this.server = server;
		this.name = displayName = playerListName = name;
		this.location = location;
		this.playedBefore = playedBefore;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String playerListName) {
		this.playerListName = playerListName;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public boolean hasPermission(String node) {
		return server.hasPermission(name, node);
	}

	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	/**
	 * Removes the player at once through a quit event but fires no kick event, unlike Bukkit,
	 * which fires PlayerKickEvent before the quit.
	 */
	public void kickPlayer(String reason) {
		server.print("[kicked " + name + "] " + reason);
		server.quit(this);
	}
}
