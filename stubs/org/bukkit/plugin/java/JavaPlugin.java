// Stand-in of the Bukkit API for running the plug-in here.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

/** The host sets the server and name from plugin.yml before onEnable. */
public abstract class JavaPlugin {
	public Server server;
	public String name;

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public PluginCommand getCommand(String name) {
		return server.commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
