/*
 * Provides static helpers: the console sender, the planter item factory, a chat prefix, and append
 * and load for planter locations. Locations live in a plain line-per-entry text file at dbPath.
 * Loading this class also creates the Singleton, whose constructor calls LoadPlanter while this
 * class is still initialising.
 */
package net.belralia.planter.global;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class global  {
	
	public static String dbPath = "plugins/Planter/data.json";
	/**
	 * Needs a running Bukkit server at class load.
	 */
	public static ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
	/**
	 * Static fields start in textual order. dbPath and console are declared above this line, so
	 * they are already set when the Singleton's LoadPlanter call runs during this initialisation.
	 */
	public static Singleton init = Singleton.getInstance();
	public List<Location> Locations;
	
	public static ItemStack PlanterCreate() {
		ItemStack planter = new ItemStack(Material.DROPPER, 1);
		ItemMeta planterMeta = planter.getItemMeta();
		planterMeta.setDisplayName("§a§lPlanter");
		List<String> lore = Arrays.asList("§ePlace this facing dirt and fill it", "§eWith seeds, the apply a redstone signal");
		planterMeta.setLore(lore);
		// The place handler recognises a planter by a localized name containing "planter", not by
		// its display name.
		planterMeta.setLocalizedName("planter");
		planter.setItemMeta(planterMeta);
		return planter;
	}
	
	
	public static String PlanterSay(String msg) {
		return "§7[§aPlanter§7]§f: "+msg;
	}
	
	// Append the placed planter's location to the database file
	public static boolean SavePlanter(Location loc) throws FileNotFoundException, IOException {
		File file = new File(dbPath);
		// If the file does not exist, create it
		if(!file.exists()) {
			try {
				// If the parent directory is missing, createNewFile throws. The error is logged
				// and the append below is still attempted.
				file.createNewFile();
			}catch(IOException e) {
				console.sendMessage("§4[Error]§d: Could not create database file, the plugin can not function without it.");
			}
		}
        try {
           
          
          // The true flag opens the file in append mode, so each placement adds one line and
          // existing entries are kept.
          BufferedWriter writer = new BufferedWriter(new FileWriter(dbPath, true));
    

          // The world part is the World's toString. LoadPlanter expects it to contain "name=" and
          // to end with "}" just before "x:".
          String stringLoc = "world:"+loc.getWorld()+"x:"+loc.getX()+"y:"+loc.getY()+"z:"+loc.getZ();
          writer.write(stringLoc);
          writer.newLine();
        
          writer.close();
          
        }  catch (Exception e) {
          global.console.sendMessage("§4[Error]§d: "+e.toString());
       }
		return false;
	}
	// get a list of planter locations from database
	public static List<Location> LoadPlanter() {
		try(BufferedReader reader = new BufferedReader(
                new FileReader(dbPath))){
	    	String line;
            line = reader.readLine();
            List<Location> locations = new ArrayList<Location>();
           
            while (line != null) {
            	
            	// Each field is cut from the first occurrence of its marker. For
            	// "...{name=world}x:10.0y:64.0z:-3.0" this gives "world", "10.0", "64.0" and
            	// "-3.0".
            	String worldString = line.substring(line.indexOf("name=")+5,line.indexOf("}x:"));
            	String xString = line.substring(line.indexOf("x:")+2, line.indexOf("y:"));
            	String yString = line.substring(line.indexOf("y:")+2, line.indexOf("z:"));
            	String zString = line.substring(line.indexOf("z:")+2);
            	
            	
            	// getWorld returns null for a name with no loaded world, and IsPlanter will never
            	// match such an entry.
            	World currentWorld = Bukkit.getServer().getWorld(worldString);
            	// A malformed number throws NumberFormatException, which is not an IOException, so
            	// it goes past the catch to the caller.
            	Location nloc = new Location(currentWorld,Double.parseDouble(xString),Double.parseDouble(yString),Double.parseDouble(zString));
            	
            	locations.add(nloc);
                line = reader.readLine();
                
            }
			return locations;
	    } catch (IOException ex)
	    {
	    	console.sendMessage(ex.toString());
	    }
		// A missing file raises FileNotFoundException, an IOException, so it is logged here and an
		// empty list is returned.
		return new ArrayList<Location>();
	}
}
