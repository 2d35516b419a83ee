// Stand-in for an open inventory.
package org.bukkit.inventory;

public class InventoryView {

	private Inventory top;

	public InventoryView(Inventory top){
		this.top = top;
	}

	public Inventory getTopInventory(){
		return top;
	}
}
