package net.belralia.planter.events;

import net.belralia.planter.global.Singleton;
import net.belralia.planter.global.global;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Dropper;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;
import org.bukkit.util.Vector;

/**
 * Ties planter items to dropper locations stored in the database file and replaces their dispense
 * and drop behaviour.
 */
public class eventhandler implements Listener {


	@EventHandler
	public void OnBlockPlaceEvent(BlockPlaceEvent e) {//On block place event
		ItemStack placedItem = e.getItemInHand();//get item
		Location planterLocation = null;		 // vars
		// Planters are recognised only by the localized name set in PlanterCreate. Display name
		// and lore are not checked.
		if(placedItem.getItemMeta().hasLocalizedName() && placedItem.getItemMeta().getLocalizedName().contains("planter")) {		//if placed item was a planter
				planterLocation = e.getBlockPlaced().getLocation();					// get planter location
				if(planterLocation != null) {										// if location is valid
					try {
						global.SavePlanter(planterLocation);		// save planter location into database
						Singleton.getInstance().UpdatePlanterList();	// update list
					} catch (Exception ex) {
						global.console.sendMessage("§4[Error]§d: "+ex.toString());
					}
				} else {
					global.console.sendMessage(global.PlanterSay("Critical Error while placing block [ No Location ]"));
				}
				// This is sent even when saving the location failed.
				e.getPlayer().sendMessage(global.PlanterSay("Succesfully placed a §aPlanter")); // send a chat message to the player about succesfully setting up a planter
		}
	}
	
	/**
	 * Shared across events and reset at the start of each planter dispense. It holds the matching
	 * row of Singleton.Seeds.
	 */
	int index = -1; // dispenser event var
	
	@EventHandler
	public void OnBlockDispenseEvent(BlockDispenseEvent e) {  // event to over-write planter dispenser behavior
		// IsPlanter rereads the database file on every dispense from any dispenser or dropper.
		if(Singleton.IsPlanter(e.getBlock().getLocation())) { 
			// override default behavior, since it is a planter
			e.setCancelled(true);
			// start looking for seeds
			index = -1;
			for(int i = 0;i < Singleton.Seeds.length;i++) {        // loop trough seed table
			    if(e.getItem().getType() == Singleton.Seeds[i][0]) {	// if we find a corresponding seed, take out seed index 
			        index = i;
			        break;
			    }
			}
			
			if(index > -1) {					// if we found a seed with an index

			    Dropper dropper = (Dropper) e.getBlock().getState();			// dropper
			    // Edits go to this snapshot and are written to the live inventory only after a
			    // successful planting.
			    Inventory inv = dropper.getSnapshotInventory(); 				// dropper inv. snapshot
			    ItemStack[] contents = inv.getStorageContents();				// dropper contents (for redstone)
			   


			    BlockFace targetFace = ((Dispenser)e.getBlock().getState().getData()).getFacing();  // get the surface facing (generally the dirt)
			    Vector dir = targetFace.getDirection();															 // get X Y Z location of said targeted dirt [ normalized ]
			    // The block one step along the facing direction. For example, a planter at
			    // (10,64,5) facing north targets (10,64,4).
			    Location farmland = new Location(e.getBlock().getWorld(),dir.getX() + e.getBlock().getX(),dir.getY()+e.getBlock().getY(),dir.getZ()+e.getBlock().getZ()); // get the actual location from the fected [ normalized ]
			    Block FarmBlock = e.getBlock().getWorld().getBlockAt(farmland); 
			    
			    
			    
			    Location plant_loc = new Location(farmland.getWorld(), farmland.getX(), farmland.getY()+1,farmland.getZ()); // get location of plant ( farmland -> plant initially : true when planting something new )
			    Block plant = plant_loc.getWorld().getBlockAt(plant_loc);
			    
			    // Only plants into an empty block directly above the soil.
			    if(!plant.getType().equals(Material.AIR)) {
			    	return;
			    }
			    
			    if(!(FarmBlock.getType() == Material.DIRT
			    	|| FarmBlock.getType() == Material.GRASS_BLOCK
			    	|| FarmBlock.getType() == Material.FARMLAND)) {
			    	return;
			    }

			    // find redstone
			    for(int i = 0; i < contents.length; i++) {
			    	// Empty slots are null, so the exception is caught and the slot is skipped.
			    	try {
				    	if(contents[i].getType() == Material.REDSTONE) { // once found
					    		// If no matching seed is found, this decrement stays in the
					    		// snapshot, which is never written back, so no redstone is used.
					    		contents[i].setAmount(contents[i].getAmount()-1);	//take away one from the stack [ all seeds are grown by redstone ] 
					    		   for(int j = 0; j < contents.length; j++) { //look for seeds
					    			 try {
					    				   if(contents[j].getType() == Singleton.Seeds[index][0]) { // once we find a seed that matches the dispensed one
					    					  
					    					   if(FarmBlock.getType() != Material.FARMLAND 
					    							   && index < 6) { // create farmland if it is not farmland yet and the plant needs it to grow ( index 6 and up = saplings, which don't need farmland )
					    								   FarmBlock.setType(Material.FARMLAND);
					    					   }
					    					   plant.setType(Singleton.Seeds[index][1]); // modify the plant block to whatever state it needs so it can grow ( potato -> potatoes )
					    					   e.getBlock().getWorld().playEffect(e.getBlock().getLocation(), Effect.MOBSPAWNER_FLAMES, 1); // serverside partical generator
					    					   // Copies the edited snapshot contents into the live
					    					   // dropper inventory one tick after the event.
					    					   Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Singleton.plugin, new Runnable() { // write back the inventory one tick later
					    						   public void run() {  
					    							   dropper.getInventory().setContents(contents); 
					    						   	}
					    					      },1);

					    					   return; // end
					    				   }
				    					 } catch(Exception ex) {
				    						 //ignore
					    				 }
					    		   }
				    	}
			    	} catch(Exception ex) {
			    		//ignore
			    	}
			    }
				
			}
			e.setCancelled(true);
			return;
		   
		}
		
	}
	
	@EventHandler
	public void OnBlockBreakEvent(BlockBreakEvent e) {
		if(e.getBlock().getType() == Material.DROPPER) {
			// Passing true also deletes the location's line from the database file.
			boolean isPlanter = Singleton.IsPlanter(e.getBlock().getLocation(), true);
			if(isPlanter) {
				e.setDropItems(false);
				// A fresh planter item is dropped so it keeps the localized name needed to be
				// recognised again.
				e.getBlock().getLocation().getWorld().dropItem(e.getBlock().getLocation(), global.PlanterCreate());
			}
		}
		
	}
	
}
