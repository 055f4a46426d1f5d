/*
 * Handles the planter command, for players only. A player first needs the base permission, then
 * the command branches on the first argument. "give" needs a second permission and hands a new
 * planter item to the sender or to a named online player. "info" prints the usage steps, and any
 * other argument prints the help list.
 */
package net.belralia.planter.commands;

import net.belralia.planter.global.global;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class command implements CommandExecutor {
			
		/**
		 * Only a player's bare command returns false, so Bukkit prints the command's usage text.
		 */
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			if(sender instanceof Player) {
				
				if (!sender.hasPermission("planter.command")) {
					sender.sendMessage("§aYou do not have the required permission to do this!");
					return true;
				}
				Player p = (Player) sender;
				ItemStack planter;
				
				if(args.length > 0) {
					// The match uses contains, not equals, so any first argument holding "give"
					// lands here. It is checked before "info", so an argument holding both words
					// takes this branch.
					if(args[0].contains("give")) {
						
						if (!sender.hasPermission("planter.command.give")) {
							sender.sendMessage("§aYou do not have the required permission to do this!");
							return true;
						}
						
						// A new planter item is built for each give, carrying the tag that the
						// place handler checks for.
						planter = global.PlanterCreate();
						if(args.length > 1) {
							try {
								// Bukkit.getPlayer gives null when no online player matches the
								// name. The call on target then throws, and the catch sends the
								// not-found message.
								Player target = Bukkit.getPlayer(args[1]);
								p.sendMessage(global.PlanterSay("Giving "+args[1]+" a planter"));
								target.sendMessage(global.PlanterSay("You have received a §a§lPlanter§f!"));
								// Bukkit's addItem hands back any items that do not fit rather
								// than dropping them, and the result is not used here.
								target.getInventory().addItem(planter);
							} catch (Exception e) {
								p.sendMessage(global.PlanterSay("Could not find the specified player..."));
							}
						} else {
							p.sendMessage(global.PlanterSay("Giving you a planter"));
							p.getInventory().addItem(planter);
						}
						
						
					}
					else if(args[0].contains("info")) {
						p.sendMessage("§e======== [ §a§lPlanter §dInformer§e ] ========");
						p.sendMessage("§3#1. §ePlace the planter down facing a piece of dirt.");
						p.sendMessage("§3#2. §eLoad the planter's inventory with seeds ( potatoes/carrots/etc... )");
						p.sendMessage("§3#3. §eLoad the planter's inventory with Redstone ( fuel )");
						p.sendMessage("§3#4. §eApply a redstone signal to the §aPlanter to activate it");
					} else {
						p.sendMessage("§e======== [ §a§lPlanter §eHelper ] ========");
						p.sendMessage("§6/planter give <player:optional>§f : Give a planter to the <player> or yourself if none specified");
						p.sendMessage("§6/planter info §f : Get informations about how to use the planter itself");
						p.sendMessage("§6/planter <help/?> §f : Display this help section");
					}
					return true;
				}
			} else {
				sender.sendMessage("§aOnly players can execute this command");
				return true;
			}
			return false;
		}
	}
