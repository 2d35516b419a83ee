package fenmedex.pack.listeners;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

import fenmedex.pack.inv.Functions;
import fenmedex.pack.main.Plugin;

//PlayerListener
public class PlayerListener implements Listener {
	
	//onPlayerDie listener -- check plugin configurations
	//for PlayerDrops
	@EventHandler
	public void onPlayerDie(PlayerDeathEvent e){
		
		if(!(e.getEntity() instanceof Player))
			return;
		
		Player player = e.getEntity();
		
		if (Plugin.pInv.containsKey(player)){
			//Check player open inventory
			Inventory inv = Plugin.pInv.get(player).inventory;
			// Only the dying player's own view is closed. Others viewing this bag through /viewbag
			// keep it open.
			if (player.getOpenInventory().getTopInventory().equals(inv))
				player.closeInventory(); //forcibly close it
		}
		//Checks if death-drop is enabled in config.yml
		//if it is forcibly drop the bag content
		if (Plugin.deathDrop)
			Functions.dropBag(player);
	}
	
	//Saves player data when a player closes their own bag
	@EventHandler
	public void onInventoryClose(final InventoryCloseEvent e){
		if (!(e.getPlayer() instanceof Player))
			return;
		
		Player player = (Player) e.getPlayer();
		
		if (Plugin.pInv.containsKey(player)){
			Inventory inv = Plugin.pInv.get(player).inventory;
			// Only closing the player's own bag counts. Closing someone else's bag through
			// /viewbag does nothing here.
			if (e.getInventory().equals(inv)){
				Bukkit.getServer().savePlayers();
			}
		}
	}
	
	//On login loads player bag
	//And informs them how to access it
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player player = e.getPlayer();
		// Without a database connection no bag is cached, and /bag then opens nothing.
		Functions.loadInventory(player);
		player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Info!"
				+ ChatColor.RESET + " You can open your backpack with /bag.");
	}
	
	//During disconnect store the bag in database for next login.
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e){
		Player player = e.getPlayer();
		// The save must come before the remove, because saveInventory reads the bag from pInv.
		Functions.saveInventory(player);
		Plugin.pInv.remove(player);
	}
	
}
