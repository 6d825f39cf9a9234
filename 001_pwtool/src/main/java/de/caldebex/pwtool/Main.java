/*
 * Plugin entry point. onEnable resets Commands.xarrow and constructs Listener_ with this plugin.
 * onCommand accepts only player senders: "Adminpowertools" prints an info banner, and "ap", given
 * the aptools.use permission, picks a branch from the argument count and a case-insensitive first
 * word. Each branch calls the matching Commands method, apart from firewalk, which is toggled
 * here. The istornado flag lets only one tornado run at a time.
 */
package de.caldebex.pwtool;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Raw list of names currently firewalking; onCommand toggles membership.
	 */
	public static ArrayList firewalk = new ArrayList();
	/**
	 * True from the moment a tornado is accepted until Commands.tornado's stop task clears it 140
	 * ticks later.
	 */
	public static boolean istornado = false;

	public void onEnable(){
		System.out.println("[Admin Powertools] Plugin Enabled!");
		Commands.xarrow = false;
		// Constructed with this plugin; the object is not kept in a field here.
		new Listener_(this);
	}

	public void onDisable(){
		System.out.println("[Admin Powertools] Plugin Disabled!");
	}

public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
    // Every branch below needs a Player, so console and other senders are turned away.
    if(!(sender instanceof Player)) {
    	sender.sendMessage(ChatColor.RED + "Only players can use this command");
    	return true;
    }
    Player p = (Player) sender;
     
    if(cmd.getName().equalsIgnoreCase("Adminpowertools")){
		  p.sendMessage(ChatColor.BLUE + "-----------------------------------------------------");
		  p.sendMessage(":   " + ChatColor.AQUA + "Admin Powertools version 2.1!");
		  p.sendMessage(":  " + ChatColor.AQUA + ChatColor.BOLD + "Type in /ap for all commans!");
		  p.sendMessage(":  " + ChatColor.AQUA + ChatColor.BOLD + "Don't take this plugin to seriously. These are just some tools to toll your server-mates ;)");
		  p.sendMessage(":   " + ChatColor.AQUA + "Plugin by sampleauthor");
		  p.sendMessage(ChatColor.BLUE + "-----------------------------------------------------");

       }
    // Without the permission, or when no branch matches the arguments, nothing happens and the
    // method still returns true, so Bukkit prints no usage text.
    if(cmd.getName().equalsIgnoreCase("ap") && p.hasPermission("aptools.use")){
    	if(args.length == 0) {
             p.sendMessage(ChatColor.GOLD + "Available Commands:");
             p.sendMessage(ChatColor.AQUA + "- /ap lightningaxe");
             p.sendMessage(ChatColor.AQUA + "- /ap exarrows");
             p.sendMessage(ChatColor.AQUA + "- /ap flamethrower");
             p.sendMessage(ChatColor.AQUA + "- /ap arrowmg");
             p.sendMessage(ChatColor.AQUA + "- /ap vanish");
             p.sendMessage(ChatColor.AQUA + "- /ap fakequit (auto-vanish by executing)");
             p.sendMessage(ChatColor.AQUA + "- /ap opkit (<player>)");
             p.sendMessage(ChatColor.AQUA + "- /ap timebomb <countdown in seconds>");
             p.sendMessage(ChatColor.AQUA + "- /ap firewalk");
             p.sendMessage(ChatColor.AQUA + "- /ap grenades");
             p.sendMessage(ChatColor.AQUA + "- /ap airstrike (<player>)");
             p.sendMessage(ChatColor.AQUA + "- /ap jetpack");
             p.sendMessage(ChatColor.AQUA + "- /ap attack <player>");
             p.sendMessage(ChatColor.AQUA + "- /ap tornado <player>");
       }else if (args.length == 1 && args[0].equalsIgnoreCase("lightningaxe")) {
    	   Commands.lightningaxe(p);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("exarrows")) {
    	   Commands.exarrows(p);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("vanish")) {
    	   Commands.vanish(p);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("fakequit")) {
    	   Commands.fakequit(p, this);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("flamethrower")) {
    	   Commands.flamethrower(p);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("arrowmg")) {
    	   Commands.arrowmg(p);
       }else if (args.length == 2 && args[0].equalsIgnoreCase("attack")) {
    	   Player target = Bukkit.getPlayer(args[1]);
    	   if(target == null){
    		   p.sendMessage(ChatColor.RED + "The player " + ChatColor.GOLD + args[1] + ChatColor.RED + " is not online");
    		   return true;
    	   }
    	   Commands.attack(p, target);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("attack")) {
    	   p.sendMessage(ChatColor.GOLD + "You neeed to specify a target (/ap attack <player>)");
       }else if (args.length == 2 && args[0].equalsIgnoreCase("timebomb")) {
    	   // Any int is accepted, so "/ap timebomb 10" calls bomb(p, 10) and "/ap timebomb abc"
    	   // gets the error message instead.
    	   int time = 0;
    	   try {
    		   time = Integer.parseInt(args[1]);
    	   }catch(Exception e) {
        	   p.sendMessage(ChatColor.GOLD + "you need to enter a valid number. (/ap timebomb <countdown in seconds>)");
        	   return true;
    	   }
    	   Commands.bomb(p, time);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("firewalk")) {
        	// Same toggle as exarrows: present means switch off, absent means switch on.
        	if(firewalk.contains(p.getName())) {
     	       p.sendMessage(ChatColor.GREEN + "You are no longer " + ChatColor.RED + "firewalking ");
     	       firewalk.remove(p.getName());
    	    }else{
     	       p.sendMessage(ChatColor.GREEN + "You are now " + ChatColor.RED + "firewalking ");
     	       firewalk.add(p.getName());
        	}
       }else if (args.length == 1 && args[0].equalsIgnoreCase("opkit")) {
    	   // The self opkit confirmation is sent here because Commands.opkit sends no message.
    	   p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD + "OPkit " + ChatColor.GREEN+ "to " + ChatColor.RED + p.getName());
    	   Commands.opkit(p);
       }else if (args.length == 2 && args[0].equalsIgnoreCase("opkit")) {
    	   Player target = Bukkit.getPlayer(args[1]);
    	   if(target == null){
    		   p.sendMessage(ChatColor.RED + "The player " + ChatColor.GOLD + args[1] + ChatColor.RED + " is not online");
    		   return true;
    	   }
    	   Commands.opkit(target);
    	   p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD + "OPkit " + ChatColor.GREEN + "to " + ChatColor.RED + args[1]);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("grenades")) {
    	   Commands.grenades(p);
       }else if (args.length == 2 && args[0].equalsIgnoreCase("airstrike")) {
    	   // Bukkit.getPlayer returns null when no online player matches, which each targeted
    	   // branch checks before acting.
    	   Player target = Bukkit.getPlayer(args[1]);
    	   if(target == null){
    		   p.sendMessage(ChatColor.RED + "The player " + ChatColor.GOLD + args[1] + ChatColor.RED + " is not online");
    		   return true;
    	   }
    	   p.sendMessage(ChatColor.GREEN + "Airstrike on " + ChatColor.GOLD + target.getName() + " " + ChatColor.GREEN + "started! ");
    	   Commands.airstrike(target, this);
       }else if (args.length == 1 && args[0].equalsIgnoreCase("jetpack")) {
    	   p.sendMessage(ChatColor.GREEN + "Given powertool " + ChatColor.GOLD + "Jetpack " + ChatColor.GREEN + "to " + ChatColor.RED + p.getName());
    	   Commands.flystaff(p);
       }else if (args.length == 2 && args[0].equalsIgnoreCase("tornado") && !istornado) {
    	   
   		   // The !istornado test sits in the branch condition, so while a tornado runs the request
   		   // falls through to the wait message below.
   		   Player pl = Bukkit.getPlayer(args[1]);
   		   
		   if(pl == null){
			   p.sendMessage(ChatColor.RED + "The player " + ChatColor.GOLD + args[1] + ChatColor.RED + " is not online");
			   return true;
		   }else {
			   // Set before scheduling, so a second request that arrives during the 140-tick run
			   // gets the wait message.
			   istornado = true; 
			   p.sendMessage(ChatColor.RED + args[1] + ChatColor.GREEN + " is going to be tornadoed!");
			   Commands.tornado(pl, this);
		   }
   	   
       }else if (args.length == 2 && args[0].equalsIgnoreCase("tornado") && istornado) {
    	   p.sendMessage(ChatColor.RED + "You have to wait until the tornado is over");
       }
    }
     return true;
}

}
