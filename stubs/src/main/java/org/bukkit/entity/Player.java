// Stand-in for a player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {

	public Set<String> permissions = new HashSet<String>();
	private String name;
	private Inventory own;
	private Inventory open;

	public Player(String name){
		this.name = name;
		this.open = this.own = new Inventory(9, name);
	}

	public String getName(){
		return name;
	}

	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public Location getLocation(){
		return new Location();
	}

	public World getWorld(){
		return Bukkit.server.world;
	}

	/**
	 * Only names added to the set count here, while in Bukkit permission defaults and operator
	 * status also grant permissions.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public void sendMessage(String message){
		System.out.println(name + ": " + message);
	}

	public void openInventory(Inventory inventory){
		open = inventory;
		System.out.println(name + " sees " + inventory);
	}

	public InventoryView getOpenInventory(){
		return new InventoryView(open);
	}

	public void closeInventory(){
		if (open != own)
			Bukkit.server.callEvent(new InventoryCloseEvent(this, open));
		open = own;
	}
}
