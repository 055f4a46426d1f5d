// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final Inventory inventory = new Inventory(36);

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only listed names count; Bukkit also grants default permissions.
		return permissions.contains(permission);
	}

	public Inventory getInventory() {
		return inventory;
	}
}
