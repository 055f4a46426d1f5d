// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent {
	private final Block block;
	private boolean dropItems = true;

	public BlockBreakEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isDropItems() {
		return dropItems;
	}

	public void setDropItems(boolean dropItems) {
		this.dropItems = dropItems;
	}
}
