// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		server = running;
	}

	/** Null where no player of that name is online. */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}
}
