// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	public BlockFace facing;
	/** A dropper's nine slots; null for other blocks. */
	Inventory inventory;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		inventory = type == Material.DROPPER ? new Inventory(9) : null;
	}

	/**
	 * Always a Dropper, whatever the type, unlike Bukkit, whose state matches the block.
	 */
	public Dropper getState() {
		return new Dropper(this);
	}

	@Override
	public String toString() {
		return type + (facing == null ? "" : " facing " + facing) + (inventory == null ? "" : " holding " + inventory);
	}
}
