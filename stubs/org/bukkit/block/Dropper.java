// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;

/** The state of a dropper block. */
public class Dropper {
	private final Block block;
	private final Inventory snapshot;

	Dropper(Block block) {
		this.block = block;
		ItemStack[] items = block.inventory.getStorageContents().clone();
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				items[i] = new ItemStack(items[i]);
		snapshot = new Inventory(items.length);
		snapshot.setContents(items);
	}

	public Inventory getInventory() {
		return block.inventory;
	}

	/** A copy of the block's items, taken when this state was; edits to it never reach the block. */
	public Inventory getSnapshotInventory() {
		return snapshot;
	}

	public Dispenser getData() {
		return new Dispenser(block.facing);
	}
}
