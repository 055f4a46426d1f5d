// Console host for trying the plug-in here: loads it through plugin.yml as a server does and plays the server's part from typed lines.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {
	public final Server server = new Server();
	public final World world = new World("world");
	public final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public ConsoleHost() throws ReflectiveOperationException {
		server.worlds.put("world", world);
		Bukkit.setServer(server);
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) yml.get("commands");
		commands.forEach((name, command) -> server.commands.put(name, new PluginCommand(command.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.name = (String) yml.get("name");
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			host.run(line);
		host.plugin.onDisable();
	}

	/** Carries out one typed action, then lets one tick pass. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			act(w);
		} catch (RuntimeException | ReflectiveOperationException e) {
			System.out.println("Could not read: " + line);
		}
		// One tick passes per typed line, not twenty per second as on a running server.
		server.getScheduler().tick();
	}

	private void act(String[] w) throws ReflectiveOperationException {
		switch (w[0]) {
		case "join" -> server.players.put(w[1], new Player(w[1], new HashSet<>(Arrays.asList(w).subList(2, w.length))));
		case "set" -> {
			Block block = at(w, 1);
			block.setType(Material.valueOf(w[4]));
			block.facing = w.length > 5 ? BlockFace.valueOf(w[5]) : null;
		}
		case "put" -> at(w, 1).getState().getInventory().addItem(new ItemStack(Material.valueOf(w[4]), Integer.parseInt(w[5])));
		case "power" -> power(at(w, 1));
		case "look" -> System.out.println(at(w, 1));
		default -> {
			CommandSender sender = w[0].equals("console") ? server.getConsoleSender() : Bukkit.getPlayer(w[0]);
			if (w[1].startsWith("/")) {
				server.dispatchCommand(sender, String.join(" ", w).substring(w[0].length() + 2));
				return;
			}
			Player player = (Player) sender;
			Inventory inv = player.getInventory();
			switch (w[1]) {
			case "inv" -> System.out.println(w[0] + " holds " + inv);
			case "craft" -> craft(player, Arrays.copyOfRange(w, 2, 11));
			case "place" -> {
				// Places the first stacked item in the inventory, not the item in hand as on a
				// server.
				ItemStack item = first(inv).get();
				Block block = at(w, 2);
				block.setType(item.getType());
				block.facing = BlockFace.valueOf(w[5]);
				takeOne(inv, item);
				server.getPluginManager().callEvent(new BlockPlaceEvent(block, item, player));
			}
			case "break" -> {
				Block block = at(w, 2);
				BlockBreakEvent event = new BlockBreakEvent(block);
				server.getPluginManager().callEvent(event);
				if (event.isDropItems())
					world.dropItem(block.getLocation(), new ItemStack(block.getType(), 1));
				// The block is always cleared; a server leaves it in place when the break event is
				// cancelled.
				block.setType(Material.AIR);
				block.facing = null;
			}
			default -> throw new IllegalArgumentException();
			}
		}
		}
	}

	private Block at(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private static Optional<ItemStack> first(Inventory inv) {
		return Arrays.stream(inv.getStorageContents()).filter(s -> s != null).findFirst();
	}

	/** Takes one item from the stack, leaving its slot empty when none is left. */
	private static void takeOne(Inventory inv, ItemStack stack) {
		stack.setAmount(stack.getAmount() - 1);
		inv.setContents(inv.getStorageContents());
	}

	/** Matches the 3x3 grid, row by row, against each shaped recipe. */
	private void craft(Player player, String[] grid) {
		for (ShapedRecipe recipe : server.recipes) {
			boolean match = true;
			for (int i = 0; i < 9; i++)
				match &= Material.valueOf(grid[i]) == recipe.ingredients.getOrDefault(recipe.rows[i / 3].charAt(i % 3), Material.AIR);
			if (match) {
				player.getInventory().addItem(recipe.result);
				System.out.println("Crafted " + recipe.result);
				return;
			}
		}
		System.out.println("No recipe matches that grid");
	}

	/** A redstone signal: takes one of the first stack and drops it in front, or puts it back when a listener cancels. */
	private void power(Block block) throws ReflectiveOperationException {
		Inventory inv = block.getState().getInventory();
		// Takes the first non-empty slot, where a real dropper picks a random one.
		ItemStack stack = first(inv).orElse(null);
		if (stack == null)
			return;
		ItemStack item = new ItemStack(stack);
		item.setAmount(1);
		stack.setAmount(stack.getAmount() - 1);
		BlockDispenseEvent event = new BlockDispenseEvent(block, item);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			stack.setAmount(stack.getAmount() + 1);
			return;
		}
		inv.setContents(inv.getStorageContents());
		Vector dir = block.facing.getDirection();
		world.dropItem(world.getBlockAt(block.getX() + (int) dir.getX(), block.getY() + (int) dir.getY(), block.getZ() + (int) dir.getZ()).getLocation(), item);
	}
}
