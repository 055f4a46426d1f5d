/*
 * Runs the plug-in end to end inside the console host. Each test gets a fresh host, whose
 * constructor enables the plug-in, and feeds it typed lines through run. run captures everything
 * printed to standard output, so assertions can compare exact chat and console text. The powered
 * helper builds the common scene: give a planter, place it facing north at (x,64,0), set the soil
 * and the block above it, fill it and power it. block and db read back the world and the saved
 * planter file.
 */
package net.belralia.planter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.ConsoleHost;
import net.belralia.planter.commands.command;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the plug-in as the console host does and drives it with the host's actions.
 */
class PlanterTest {
	/**
	 * The file where the plug-in keeps placed planters, under the host's plugins/<name> data
	 * folder and relative to the working directory.
	 */
	static final File DB = new File("plugins/Planter/data.json");
	static final String SAY = "§7[§aPlanter§7]§f: ";
	/**
	 * Ends in a newline because the host's senders print each message with println.
	 */
	static final String USAGE = "Usage: /planter <give [player]|info|help>\n";
	/**
	 * Joins player p with both permissions that giving needs; refusals shows that planter.command
	 * alone is refused.
	 */
	static final String GIVER = "join p planter.command planter.command.give";
	static final String CROPS = "WHEAT_SEEDS 4";
	ConsoleHost host;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		// Deleting before the host is built means the plug-in is enabled with no file left by an
		// earlier test.
		DB.delete();
		host = new ConsoleHost();
	}

	/**
	 * Swaps System.out for a buffer while the lines run, since players, console and host all print
	 * there, then restores it. Each line also ticks the scheduler once, so short delayed tasks run
	 * inside this call.
	 */
	String run(String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		for (String line : lines)
			host.run(line);
		System.setOut(console);
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Relies on Block.toString, which gives the type, then the facing and the held items when
	 * present, for example DROPPER facing NORTH holding [WHEAT_SEEDS x3, REDSTONE x2].
	 */
	String block(int x, int y, int z) {
		return host.world.getBlockAt(x, y, z).toString();
	}

	/**
	 * The exact file text for a single saved planter at (x,64,0).
	 */
	static String saved(int x) {
		return "world:World{name=world}x:" + x + ".0y:64.0z:0.0\n";
	}

	/**
	 * Empty when nothing was ever saved, so a test can compare without its own exists check.
	 */
	static String db() throws IOException {
		return DB.exists() ? Files.readString(DB.toPath()) : "";
	}

	/** A planter at (x,64,0) facing north onto soil with a block above it, filled with items, then powered. */
	void powered(int x, String soil, String above, String... items) {
		// NORTH is z - 1, so the soil is the block in front at (x,64,-1) and the block above it is
		// at y 65.
		List<String> lines = new ArrayList<>(List.of(GIVER, "p /planter give", "p place " + x + " 64 0 NORTH",
				"set " + x + " 64 -1 " + soil, "set " + x + " 65 -1 " + above));
		for (String item : items)
			lines.add("put " + x + " 64 0 " + item);
		// Powering comes last, so the dispense sees the soil and the contents already in place.
		lines.add("power " + x + " 64 0");
		run(lines.toArray(String[]::new));
	}

	@Test
	void enableRegistersTheCommandAndTheRecipe() {
		assertTrue(new File("plugins/Planter").isDirectory());
		assertTrue(host.server.commands.get("planter").executor instanceof command);
		// The first grid is the planter recipe; the second differs only in its last slot and must
		// be refused, so the inventory ends with one planter.
		String out = run("join p", "p craft COBBLESTONE REDSTONE COBBLESTONE COBBLESTONE DIAMOND_HOE COBBLESTONE COBBLESTONE DIAMOND_BLOCK COBBLESTONE",
				"p craft COBBLESTONE REDSTONE COBBLESTONE COBBLESTONE DIAMOND_HOE COBBLESTONE COBBLESTONE DIAMOND_BLOCK STONE", "p inv");
		assertTrue(out.endsWith("No recipe matches that grid\np holds [DROPPER x1 §a§lPlanter]\n"), out);
		// Slot 0 because the crafted planter was the only item added to an empty inventory.
		ItemStack crafted = host.server.players.get("p").getInventory().getStorageContents()[0];
		assertEquals("planter", crafted.getItemMeta().getLocalizedName());
	}

	@Test
	void giveToSelfToAnotherAndToNoOne() {
		// An unknown name is still echoed before the failure, and the failed give adds no dropper
		// to anyone.
		String out = run(GIVER, "join q", "p /planter give", "p /planter give q", "p /planter give nobody", "p inv", "q inv");
		assertEquals("[p] " + SAY + "Giving you a planter\n"
				+ "[p] " + SAY + "Giving q a planter\n[q] " + SAY + "You have received a §a§lPlanter§f!\n"
				+ "[p] " + SAY + "Giving nobody a planter\n[p] " + SAY + "Could not find the specified player...\n"
				+ "p holds [DROPPER x1 §a§lPlanter]\nq holds [DROPPER x1 §a§lPlanter]\n", out);
	}

	@Test
	void infoHelpAndTheUsageForTheBareCommand() {
		String info = run("join p planter.command", "p /planter info");
		assertTrue(info.startsWith("[p] §e======== [ §a§lPlanter §dInformer§e ] ========\n") && info.endsWith("redstone signal to the §aPlanter to activate it\n"), info);
		String help = run("p /planter help");
		assertTrue(help.startsWith("[p] §e======== [ §a§lPlanter §eHelper ] ========\n") && help.endsWith("Display this help section\n"), help);
		assertEquals("[p] " + USAGE, run("p /planter"));
	}

	@Test
	void refusals() {
		String refused = "§aYou do not have the required permission to do this!\n";
		assertEquals("[p] " + refused, run("join p", "p /planter info"));
		// q holds [] shows that the refused give added nothing.
		assertEquals("[q] " + refused + "q holds []\n", run("join q planter.command", "q /planter give", "q inv"));
		// The console has every permission, so this refusal comes from it not being a player.
		assertEquals("§aOnly players can execute this command\n", run("console /planter give"));
	}

	@Test
	void placingAPlanterSavesItsBlock() throws IOException {
		run(GIVER, "p /planter give");
		// A plain dropper in the next slot lets p place twice; only the planter at x=3 is saved.
		host.server.players.get("p").getInventory().addItem(new ItemStack(Material.DROPPER, 1));
		assertEquals("[p] " + SAY + "Succesfully placed a §aPlanter\n", run("p place 3 64 0 NORTH", "p place 4 64 0 NORTH"));
		assertEquals(saved(3), db());
	}

	@Test
	void poweringPlantsOnTheSoilAndUsesASeedAndOneRedstone() {
		powered(0, "DIRT", "AIR", CROPS, "REDSTONE 3");
		// Dirt is turned to farmland and wheat planted on it, costing one seed and one redstone.
		assertEquals("FARMLAND", block(0, 64, -1));
		assertEquals("WHEAT", block(0, 65, -1));
		assertEquals("DROPPER facing NORTH holding [WHEAT_SEEDS x3, REDSTONE x2]", block(0, 64, 0));
		// A sapling keeps grass as it is, and using the last redstone leaves its slot empty.
		powered(2, "GRASS_BLOCK", "AIR", "OAK_SAPLING 2", "REDSTONE 1");
		assertEquals("GRASS_BLOCK", block(2, 64, -1));
		assertEquals("OAK_SAPLING", block(2, 65, -1));
		assertEquals("DROPPER facing NORTH holding [OAK_SAPLING x1]", block(2, 64, 0));
		// No drops means each dispensed item went into planting rather than out in front.
		assertTrue(host.world.drops.isEmpty());
	}

	@Test
	void poweringNeedsRedstoneRoomSoilAndASeed() {
		powered(0, "DIRT", "AIR", CROPS);
		powered(2, "DIRT", "STONE", CROPS, "REDSTONE 3");
		powered(4, "STONE", "AIR", CROPS, "REDSTONE 3");
		powered(6, "DIRT", "AIR", "REDSTONE 3");
		// Each case lacks one thing (redstone, air above, soil or a seed) and must leave both
		// blocks and the contents untouched.
		String[][] expected = { { "DIRT", "AIR", "[WHEAT_SEEDS x4]" }, { "DIRT", "STONE", "[WHEAT_SEEDS x4, REDSTONE x3]" },
				{ "STONE", "AIR", "[WHEAT_SEEDS x4, REDSTONE x3]" }, { "DIRT", "AIR", "[REDSTONE x3]" } };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i][0], block(2 * i, 64, -1));
			assertEquals(expected[i][1], block(2 * i, 65, -1));
			assertEquals("DROPPER facing NORTH holding " + expected[i][2], block(2 * i, 64, 0));
		}
		assertTrue(host.world.drops.isEmpty());
	}

	@Test
	void aPlainDropperDispensesAsUsualBeforeAndAfterAPlanterIsSaved() {
		// The host prints a listener's exception into the captured output, which is what this
		// checks for a dropper that is not a planter.
		String out = run("set 2 64 0 DROPPER NORTH", "set 2 64 -1 DIRT", "put 2 64 0 " + CROPS, "put 2 64 0 REDSTONE 3", "power 2 64 0");
		assertFalse(out.contains("NullPointerException"), out);
		run(GIVER, "p /planter give", "p place 0 64 0 NORTH", "power 2 64 0");
		assertEquals("DIRT", block(2, 64, -1));
		// One seed dropped per power, each recorded as its own stack of one.
		assertEquals("[WHEAT_SEEDS x1, WHEAT_SEEDS x1]", host.world.drops.toString());
		assertEquals("DROPPER facing NORTH holding [WHEAT_SEEDS x2, REDSTONE x3]", block(2, 64, 0));
	}

	@Test
	void breakingAPlanterForgetsItAndDropsAPlanter() throws IOException {
		run(GIVER, "p /planter give", "p /planter give", "p place 0 64 0 NORTH", "p place 2 64 0 NORTH", "set 4 64 0 DROPPER NORTH",
				"p break 0 64 0", "p break 4 64 0");
		assertEquals(saved(2), db());
		// The broken planter yields a named planter item, while the plain dropper at x=4 yields a
		// plain one.
		assertEquals("[DROPPER x1 §a§lPlanter, DROPPER x1]", host.world.drops.toString());
		assertEquals("planter", host.world.drops.get(0).getItemMeta().getLocalizedName());
	}
}
