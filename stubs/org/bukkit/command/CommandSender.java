// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.command;

public abstract class CommandSender {
	public abstract void sendMessage(String message);

	public abstract boolean hasPermission(String permission);
}
