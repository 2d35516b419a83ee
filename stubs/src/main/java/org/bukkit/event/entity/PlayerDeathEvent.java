// Stand-in for Bukkit's death event.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {

	private Player player;

	public PlayerDeathEvent(Player player){
		this.player = player;
	}

	public Player getEntity(){
		return player;
	}
}
