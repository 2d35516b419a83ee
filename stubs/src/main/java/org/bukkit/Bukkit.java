// Stand-in for the Bukkit API's entry point.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {

	public static Server server;

	public static Server getServer(){
		return server;
	}

	/**
	 * Gives the server itself, where Bukkit returns a BukkitScheduler.
	 */
	public static Server getScheduler(){
		return server;
	}

	public static Collection<Player> getOnlinePlayers(){
		return server.players.values();
	}

	public static Player getPlayer(String name){
		return server.players.get(name);
	}
}
