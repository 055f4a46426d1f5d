// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Dispenser {
	private final BlockFace facing;

	public Dispenser(BlockFace facing) {
		this.facing = facing;
	}

	public BlockFace getFacing() {
		return facing;
	}
}
