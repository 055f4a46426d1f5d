/*
 * Sets up the planter plugin on enable. It stores this plugin in the shared Singleton, hooks up
 * the planter command and the block event listener, and registers a crafting recipe that makes the
 * planter item.
 */
package net.belralia.planter;

import net.belralia.planter.commands.command;
import net.belralia.planter.events.eventhandler;
import net.belralia.planter.global.Singleton;
import net.belralia.planter.global.global;

import org.bukkit.Material;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	
		@Override
		public void onEnable() {
			Singleton.getInstance();
			Singleton.plugin = this;
			this.getDataFolder().mkdirs();
			this.getCommand("planter").setExecutor(new command());
			this.getServer().getPluginManager().registerEvents(new eventhandler(), this);
			
			global.console.sendMessage("§7[§aPlanter§7]§f: Plugin Succesfully Enabled");
			LoadRecipe();
			
		}
		
		
		@Override
		public void onDisable() {
			global.console.sendMessage("§7[§aPlanter§7]§f: Plugin Shutting Down");
		}
		
		public void LoadRecipe() {
			ShapedRecipe planterRecipe = new ShapedRecipe(global.PlanterCreate());
			// Cobblestone fills the six side slots. Redstone goes top centre, the diamond hoe in
			// the middle and the diamond block bottom centre.
			planterRecipe.shape("crc", "chc", "cdc");
			planterRecipe.setIngredient('r', Material.REDSTONE);
			planterRecipe.setIngredient('h', Material.DIAMOND_HOE);
			planterRecipe.setIngredient('c', Material.COBBLESTONE);
			planterRecipe.setIngredient('d', Material.DIAMOND_BLOCK);
			this.getServer().addRecipe(planterRecipe);
		}
		
	}
