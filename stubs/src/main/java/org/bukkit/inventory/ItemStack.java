// Stand-in for a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private Material type;
	private int amount;

	public ItemStack(Material type, int amount){
		this.type = type;
		this.amount = amount;
	}

	public Material getType(){
		return type;
	}

	public int getAmount(){
		return amount;
	}

	/**
	 * Gives "DIAMOND x3"; Bukkit's text is wrapped as ItemStack{...} instead.
	 */
	@Override
	public String toString(){
		return type + " x" + amount;
	}
}
