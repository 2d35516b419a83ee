/*
 * Writes an inventory's size and non-empty stacks as text, and builds a new inventory of that size
 * back from such text.
 */
package fenmedex.pack.inv;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

//Inventories to and from text.
public class Serialize {

	//size; then MATERIAL:AMOUNT; for each item
	public static String InventoryToString(Inventory inventory){
		String serial = inventory.getSize() + ";";
		for(ItemStack item : inventory.getContents()){
			if (item != null)
				serial += item.getType() + ":" + item.getAmount() + ";";
		}
		return serial;
	}
	
	public static Inventory StringToInventory(String invString){
		String[] parts = invString.split(";");
		Inventory inventory = Bukkit.getServer().createInventory(null, Integer.parseInt(parts[0]), "");
		for(int i = 1; i < parts.length; i++){
			String[] item = parts[i].split(":");
			// addItem picks each stack's slot, so gaps and positions are lost, and a name that is
			// not a Material makes valueOf throw.
			inventory.addItem(new ItemStack(Material.valueOf(item[0]), Integer.parseInt(item[1])));
		}
		return inventory;
	}
	
}
