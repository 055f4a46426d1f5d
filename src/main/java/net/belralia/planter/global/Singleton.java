/*
 * Holds state shared across the plugin: the seed table, the plugin reference and the known planter
 * locations read from the database file. IsPlanter re-reads the file and matches a location by
 * block coordinates and world. The overload with removeIndex also rewrites the file without the
 * matching line, going through a temporary file. The single instance is created on the first
 * getInstance call.
 */
package net.belralia.planter.global;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import net.belralia.planter.Main;

import org.bukkit.Location;
import org.bukkit.Material;

public class Singleton  {
    private static Singleton single_instance = null; 
    /**
     * Each row pairs the dispensed item with the block placed in the world. Row order matters,
     * because the dispense handler treats index 6 and up as saplings that skip the farmland
     * conversion.
     */
    public static Material[][] Seeds = { 
							    		{	Material.WHEAT_SEEDS, 		Material.WHEAT	},	// item : placed block
							    		{	Material.POTATO,			Material.POTATOES},
							    		{	Material.CARROT,			Material.CARROTS},
							    		{	Material.MELON_SEEDS, 		Material.MELON_STEM},
							    		{	Material.PUMPKIN_SEEDS, 	Material.PUMPKIN_STEM},
							    		{	Material.BEETROOT_SEEDS, 	Material.BEETROOTS},
							    	    		{   Material.OAK_SAPLING,		Material.OAK_SAPLING		},
							    		    	{	Material.SPRUCE_SAPLING,	Material.SPRUCE_SAPLING},
							    		    	{	Material.BIRCH_SAPLING,		Material.BIRCH_SAPLING	},
							    		    	{	Material.ACACIA_SAPLING,	Material.ACACIA_SAPLING	},
							    		    	{	Material.DARK_OAK_SAPLING,	Material.DARK_OAK_SAPLING},
							    		    	{	Material.JUNGLE_SAPLING,	Material.JUNGLE_SAPLING	},
							    		    	
							    		    	
    };	// lookup table for seeds -> plants
    
    
   
    /**
     * Read from the file when the instance is created. It is empty if the file cannot be opened.
     */
    public List<Location> planterList = global.LoadPlanter();
    /**
     * Set in onEnable and used as the owner of the task the dispense handler schedules one tick
     * later.
     */
    public static Main plugin;
    
    
    public void UpdatePlanterList() {
    	planterList = global.LoadPlanter();
    }
    
    /**
     * This reads the file fresh on every call instead of returning planterList, so IsPlanter reads
     * the file twice per check.
     */
    public List<Location> getList() {
    	return global.LoadPlanter();
    }
    

    /**
     * Only whole-block coordinates and the identical World object are compared. A stored
     * 10.0,64.0,-3.0 matches any location inside block 10,64,-3 of that world.
     */
    public static boolean IsPlanter(Location location) {
    	getInstance().UpdatePlanterList();
    	for(Location loc : getInstance().getList()) {
    		if(location.getBlockX() == loc.getBlockX()
    				&& location.getBlockY() == loc.getBlockY()
    					&& location.getBlockZ() == loc.getBlockZ()
    						&& location.getWorld() == loc.getWorld()) {
     			return true;
    			
    		}
    	}
    	
    	return false;
    }
    
    public static boolean IsPlanter(Location location, boolean removeIndex) {
    	getInstance().UpdatePlanterList();
    	for(Location loc : getInstance().getList()) {
    		if(location.getBlockX() == loc.getBlockX()
    				&& location.getBlockY() == loc.getBlockY()
    					&& location.getBlockZ() == loc.getBlockZ()
    						&& location.getWorld() == loc.getWorld()) {
    			
    			// Builds the exact text SavePlanter writes. A line is removed only when it is
    			// character-for-character equal, for example "x:10.0y:64.0z:-3.0" after the world
    			// part.
    			String stringLoc = "world:"+location.getWorld()+"x:"+location.getX()+"y:"+location.getY()+"z:"+location.getZ();
        		if(removeIndex) {
        			try {
			    		File db = new File(global.dbPath);
			    		if(!db.isFile()) {
			    			global.console.sendMessage("§4[Error]§d: No database file found, please reset your plugin");
			    			return false;
			    		} else {
			    			// The surviving lines are written to a sibling file ending in ".tmp",
			    			// which then replaces the original.
			    			File tempFile = new File(global.dbPath+".tmp");
			    			if(!tempFile.isFile()) {
			    				tempFile.createNewFile();
			    			}
					    	try(BufferedReader br = new BufferedReader(new FileReader(db));
						    PrintWriter pw = new PrintWriter(new FileWriter(tempFile))) {

				            String line = null;
			
				            
				            // Every line equal to stringLoc is left out, so duplicate entries for
				            // the same block all go at once.
				            while ((line = br.readLine()) != null) {
				            	// Logs true or false to the console for each line compared.
				            	global.console.sendMessage(line.trim().equals(stringLoc)+"");    
				                if (!line.trim().equals(stringLoc)) {
				                	  pw.println(line);
				                      pw.flush();
				                }
				            }
					    	}
				            

						    // The original is deleted before the rename, because the temp file is
						    // moved onto its path.
						    if(!db.delete()) {
						    	global.console.sendMessage("§4[Error]§d: Could not delete the database file for re-writing, please check your priviledges.");
						    	return false;
						    }
						    if(!tempFile.renameTo(db)) {
						    	global.console.sendMessage("§4[Error]§d: Could not delete the database file for re-writing, please check your priviledges.");
	
						    }
						    
						    return true;
			    		}
        			} catch(IOException ex) {
        				global.console.sendMessage("§4[Error]§d: "+ex.toString());
        				return true;
        			}
			
        		}
    			
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    
    
  
    // implementing Singleton
    private Singleton() {}
  
    // static method to create instance of Singleton class 
    public static Singleton getInstance()  { 
        // Built lazily, and constructing it reads the database file through LoadPlanter.
        if (single_instance == null) 
            single_instance = new Singleton(); 
  
        return single_instance; 
    }
   
}
