// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	/**
	 * Only records the item, unlike Bukkit, which spawns and returns an Item entity.
	 */
	public void dropItem(Location loc, ItemStack item) {
		drops.add(item);
		System.out.println("Dropped " + item + " at " + at(loc));
	}

	public void playEffect(Location loc, Effect effect, int data) {
		System.out.println("Effect " + effect + " at " + at(loc));
	}

	private static String at(Location loc) {
		return loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ();
	}

	@Override
	public String toString() {
		return "World{name=" + name + "}";
	}
}
