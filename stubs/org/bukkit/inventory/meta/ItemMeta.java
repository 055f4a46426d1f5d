// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
	private String displayName;
	private String localizedName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * No getLore here, unlike Bukkit, so lore is never read back.
	 */
	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public boolean hasLocalizedName() {
		return localizedName != null;
	}

	public String getLocalizedName() {
		return localizedName;
	}

	public void setLocalizedName(String name) {
		localizedName = name;
	}
}
