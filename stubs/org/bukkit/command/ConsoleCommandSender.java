// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.command;

/** The server console: prints each message as it is and has every permission. */
public class ConsoleCommandSender extends CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
