// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

public class Inventory {
	private ItemStack[] contents;

	public Inventory(int size) {
		contents = new ItemStack[size];
	}

	/** Tops up stacks of the same item to 64, then fills the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (ItemStack stack : contents)
				if (stack != null && stack.isSimilar(item)) {
					int moved = Math.min(left, 64 - stack.getAmount());
					stack.setAmount(stack.getAmount() + moved);
					left -= moved;
				}
			for (int i = 0; i < contents.length && left > 0; i++)
				if (contents[i] == null) {
					contents[i] = new ItemStack(item);
					contents[i].setAmount(Math.min(left, 64));
					left -= contents[i].getAmount();
				}
		}
	}

	/** The live slots; an empty slot is null. */
	public ItemStack[] getStorageContents() {
		return contents;
	}

	/** A stack of no items leaves its slot empty. */
	public void setContents(ItemStack[] items) {
		contents = items.clone();
		for (int i = 0; i < contents.length; i++)
			if (contents[i] != null && contents[i].getAmount() <= 0)
				contents[i] = null;
	}

	@Override
	public String toString() {
		return Arrays.stream(contents).filter(Objects::nonNull).toList().toString();
	}
}
