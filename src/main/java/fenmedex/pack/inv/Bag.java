package fenmedex.pack.inv;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

//Recorded the inventory of the player
public class Bag {
	
	public Player owner;
	public Inventory inventory;
	
	//Creates the inventory depending on if it's cache is empty or not.
	public Bag(Player player, Inventory inv, int bagSize){
		this.owner = player;
		this.inventory = Bukkit.getServer().createInventory(null, bagSize, 
				ChatColor.YELLOW + this.owner.getName() + "'s backpack");
		
		// A null inv gives an empty bag. Items are added with addItem, so they fill the first free
		// slots, and any that do not fit within bagSize are left out.
		if (inv != null){
			for(ItemStack it : inv.getContents()){
				if (it != null)
					this.inventory.addItem(it);
			}
		}
	}

}
