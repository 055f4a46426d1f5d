// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack item) {
		this(item.type, item.amount);
		meta = item.meta;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Live meta: edits stick without setItemMeta, unlike Bukkit's copy.
	 */
	public ItemMeta getItemMeta() {
		if (meta == null)
			meta = new ItemMeta();
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	/**
	 * Only type and display name count, unlike Bukkit.
	 */
	public boolean isSimilar(ItemStack item) {
		return type == item.type && Objects.equals(getItemMeta().getDisplayName(), item.getItemMeta().getDisplayName());
	}

	@Override
	public String toString() {
		String name = getItemMeta().getDisplayName();
		return type + " x" + amount + (name == null ? "" : " " + name);
	}
}
