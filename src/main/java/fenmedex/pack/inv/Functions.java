package fenmedex.pack.inv;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import fenmedex.pack.main.Plugin;

//Methods for managing inventories.
public class Functions {

	//Check if player has an inventory in the SQL database.
	public static boolean hasInventory(Player player){
		boolean has = false;
		// A missing connection reports false, the same as a player with no row.
		if (!Plugin.connected)
			return false;
		
		ResultSet rs = Plugin.SQL.query("SELECT * FROM `invs` WHERE `UUID` = '" + player.getUniqueId() + "' LIMIT 1");
		try {
			if (rs.next())
				has = true;
		} catch(SQLException e){
			// On a SQL error, only the error code is logged and false is returned.
			Plugin.log.info("Error loading " + player.getName() + " inventory: " + e.getErrorCode());
		}
		
		return has;
	}
	
	//creates a empty inventory
	public static void createInventory(Player player){
		if (!Plugin.connected)
			return;
		
		// A new row holds only the bag size and a ';', e.g. "27;" when bag-size is 27.
		Plugin.SQL.update(String.format("INSERT INTO `invs` (UUID, content) VALUES ('%s', '%s')",
				player.getUniqueId(), Plugin.bagSize + ";"));
	}
	
	//loads inventory
	public static void loadInventory(Player player){
		if (!Plugin.connected)
			return;
		
		// This creates the row first so that the select below finds one.
		if (!hasInventory(player))
			createInventory(player);
		
		ResultSet rs = Plugin.SQL.query("SELECT * FROM `invs` WHERE `UUID` = '" + player.getUniqueId() + "' LIMIT 1");
		try {
			if (rs.next()){
				Inventory inventory = null;
				String invString = rs.getString("content");
				// An empty content string leaves inventory null, which gives an empty Bag.
				if (!invString.isEmpty()){
					//Converts the string stored in database to items
					inventory = Serialize.StringToInventory(invString);
				}
				//Creates the inventory from cache or empty inventory
				Bag bag = new Bag(player, inventory, Plugin.bagSize);
				// The cache is keyed by the Player object, and onPlayerLeave removes the entry.
				Plugin.pInv.put(player, bag);
			}
		} catch(SQLException e){
			Plugin.log.info("Error loading " + player.getName() + " inventory: " + e.getErrorCode());
		}
	}
	
	//saves the cached inventory into the database.
	public static void saveInventory(Player player){
		if (!Plugin.connected)
			return;
		
		//Check if player has a cached inventory
		if (Plugin.pInv.containsKey(player)){
			//Converts the items in the inventory into a String
			Bag bag = Plugin.pInv.get(player);
			String serial = Serialize.InventoryToString(bag.inventory);
			// Only the content is escaped. The UUID string contains only hex digits and dashes.
			Plugin.SQL.update(String.format("UPDATE `invs` SET `content` = '%s' WHERE `UUID` = '%s'",
					escapeLiteral(serial), player.getUniqueId()));
		}
	}
	
	//escapes a value for use inside a quoted SQL string literal
	private static String escapeLiteral(String value){
		if (value == null)
			return null;
		// Backslashes are doubled before quotes are escaped, so the added backslashes are not
		// doubled again; a'b\ becomes a\'b\\.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	//opens the target's bag for the player
	public static void openBag(Player player, Player target){
		// If the target has no cached bag, nothing opens and no message is sent.
		if (Plugin.pInv.containsKey(target)){
			Bag bag = Plugin.pInv.get(target);
			player.openInventory(bag.inventory);
		}
	}
	
	//forcefully drops the players bag inventory
	public static void dropBag(Player player){
		if (Plugin.pInv.containsKey(player)){
			Bag bag = Plugin.pInv.get(player);
			Location loc = player.getLocation();
			World world = player.getWorld();
			for(ItemStack item : bag.inventory.getContents()){
				if (item != null)
					world.dropItemNaturally(loc, item);
			}
			// The bag is cleared after dropping so the items do not stay in it as well. The empty
			// bag is written on the next save.
			bag.inventory.clear();
		}
	}
	
	//save all the bags
	public static void saveBags(){
		// Only online players are covered. Players who quit were saved on leave and removed from
		// the cache.
		for(Player player : Bukkit.getOnlinePlayers()){
			if (Plugin.pInv.containsKey(player))
				saveInventory(player);
		}
	}
	
	
}
