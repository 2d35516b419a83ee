// Stand-in for an inventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private ItemStack[] slots;
	private String title;

	public Inventory(int size, String title){
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize(){
		return slots.length;
	}

	public ItemStack[] getContents(){
		return slots.clone();
	}

	/**
	 * Stacks never merge here, while Bukkit fills matching stacks first and returns what did not
	 * fit.
	 */
	public void addItem(ItemStack... items){
		for(ItemStack item : items){
			int i = Arrays.asList(slots).indexOf(null);
			if (i >= 0)
				slots[i] = item;
		}
	}

	public void clear(){
		Arrays.fill(slots, null);
	}

	@Override
	public String toString(){
		return title + " " + Arrays.toString(slots);
	}
}
