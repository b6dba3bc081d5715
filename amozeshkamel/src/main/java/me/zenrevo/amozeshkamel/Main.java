/*
 * Runs a Bukkit plugin that manages one in-game event through the proevent command. A player with
 * the right permission records a spawn point, enables the event, broadcasts messages to it,
 * disables it and pulls everyone back with tpall, while other players join by teleporting to the
 * spawn or leave by being kicked. The spawn location, the created marker and the enabled flag are
 * fields kept across command calls, so the commands only work in order: create, then enable, then
 * join or message. Startup registers a listener and writes the default config to disk.
 */
package me.zenrevo.amozeshkamel;

import java.util.Collection;

import me.zenrevo.amozeshkamel.Events.eventsclass;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Filled once, when the plugin object is constructed; tpall teleports every player held in
	 * this collection.
	 */
	Collection<? extends Player>  players = Bukkit.getServer().getOnlinePlayers();
	/**
	 * Event spawn set by create and used as the teleport target by join.
	 */
	Location es;
	Location ws;
	/**
	 * Becomes 1 on create and is never reset, so after one create the event can be enabled again
	 * any number of times.
	 */
	public int ee;
	/**
	 * Gates message and join; create and disable both set it back to false.
	 */
	public boolean enable = false;
	public String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Event" + ChatColor.DARK_GRAY + "] ";
	

    @Override
    public void onEnable() {
        this.getServer().getConsoleSender().sendMessage("" + ChatColor.GREEN + ChatColor.BOLD + "\n\nAmozesh Plugin Has Been Enabled!\n\n");
		getServer().getConsoleSender().sendMessage(
				"" + ChatColor.GREEN + ChatColor.BOLD + "\nProEvents Plugin Has Been Enabled!\n" + ChatColor.DARK_PURPLE + ChatColor.ITALIC + "\nBy _SampleAuthor\n\n"
		);
        this.getServer().getPluginManager().registerEvents(new eventsclass(), this);
        // Runs after the listener is registered; see loadConfig.
        this.loadConfig();
    }

	/**
	 * Handles only players. A recognised subcommand that the sender has permission for returns
	 * true. Anything else falls through to false, which Bukkit answers with the command's usage
	 * text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender instanceof Player){
			Player p = (Player) sender;
			
			if(cmd.getName().equalsIgnoreCase("proevent") ) {
				if(args.length != 0){
				    // Each pass appends the next argument to cn without a separator, so only the
				    // first argument can equal a keyword on its own. For "create x", cn becomes
				    // "create" and then "createx". If the first word matches but the permission
				    // check fails, the loop moves on and the command ends with false.
				    String cn = "";
					for (String arg: args){
						cn+=arg;
						if(cn.equalsIgnoreCase("create") && p.hasPermission("event.create")){
							Location l = p.getLocation();
							p.sendMessage(prefix + ChatColor.BLUE + "Event's Spawn Has Been Set At Your Location!");
							p.sendMessage(ChatColor.DARK_AQUA + " Location: ");
							p.sendMessage(ChatColor.AQUA + "- World: " +  ChatColor.WHITE + l.getWorld().getName());
							p.sendMessage(ChatColor.AQUA + "- X: " +  ChatColor.WHITE + l.getX());
							p.sendMessage(ChatColor.AQUA + "- Y: " + ChatColor.WHITE + l.getY());
							p.sendMessage(ChatColor.AQUA + "- Z: " + ChatColor.WHITE  + l.getZ());
							// Builds a new location from the player's world and coordinates only,
							// so the player's facing direction is not stored.
							this.es = new Location(p.getWorld(),l.getX(),l.getY(),l.getZ());
							// A fresh spawn leaves the event disabled until enable is run again.
							enable = false;
							ee = 1;
							return true;
						}
						if(cn.equalsIgnoreCase("message") && p.hasPermission("event.message")){
							if(args.length!=1 && args.length!=0){
								String message = "";
								// Blanks the subcommand word so that only the words after it go
								// into the broadcast text.
								args[0] = "";
								for(String part : args){
									if(message !=""){
										message = message + " ";
									}
									message = message+part;
								}
								if(this.enable ){
									// Lets the sender use & colour codes inside the message.
									Bukkit.getServer().broadcastMessage(ChatColor.GRAY+ "[" + ChatColor.RED + "Event" + ChatColor.GRAY + "]" + ChatColor.translateAlternateColorCodes(   '&', message));
									return true;
								}else{
									p.sendMessage(ChatColor.RED + "There Are No Enable Event!");
									p.sendMessage(ChatColor.RED + "You Can Enable Events With: /ProEvent Enable");
									return true;
								}
							}else{
								p.sendMessage(ChatColor.RED + "Enter The Message!");
								return true;
							}
						}
						if(cn.equalsIgnoreCase("help")){
							if(p.hasPermission("event.help" )){
								p.sendMessage("" + ChatColor.YELLOW + ChatColor.STRIKETHROUGH + "----------------[" + ChatColor.GOLD + " ProEvent Help " + ChatColor.YELLOW + ChatColor.STRIKETHROUGH +   "]----------------");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Create" + ChatColor.RED + ChatColor.BOLD +   " » " + ChatColor.RED + "To Set The Event Spawn!");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Message" + ChatColor.RED + ChatColor.BOLD + " » " +  ChatColor.RED + "To Message In The Event");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Help" + ChatColor.RED +     ChatColor.BOLD + " » " +  ChatColor.RED + "Display This Page!");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Enable" + ChatColor.RED + ChatColor.BOLD + " » " +  ChatColor.RED + "To Enable Current Event!");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Disable" + ChatColor.RED + ChatColor.BOLD + " » " +  ChatColor.RED + "To Disable Current Event!");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Join" + ChatColor.RED +   ChatColor.BOLD + " » " +  ChatColor.RED + "To Join The Spawn!");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Leave" + ChatColor.RED +    ChatColor.BOLD + " » " +  ChatColor.RED + "To Leave The Event !");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Tpall" + ChatColor.RED +     ChatColor.BOLD + " » " +  ChatColor.RED + "Teleport All Players After Event!");
								p.sendMessage("" + ChatColor.YELLOW + ChatColor.STRIKETHROUGH + "-------------------------------------------------");
								return true;
							}else{
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Join" + ChatColor.RED +   ChatColor.BOLD + "»" + ChatColor.YELLOW + "To Join Event!");
								p.sendMessage(ChatColor.RED + "- " + ChatColor.GOLD + "/ProEvent Leave" + ChatColor.RED +    ChatColor.BOLD + "»" + ChatColor.YELLOW + "To Leave Event!");
								return true;
							}
						}
						// Matches only when enable is the sole argument, so "enable now" falls
						// through and returns false.
						if(cn.equalsIgnoreCase("enable") && p.hasPermission("event.enable") && args.length == 1){	
							if(this.ee == 1){
								enable = true;
								p.sendMessage(prefix + ChatColor.GREEN + "You Have Enabled The Event!!");
								
							}else{
								p.sendMessage(ChatColor.RED + "There Are No Available Event!");
								p.sendMessage(ChatColor.RED + "You Can Create Events With: /ProEvent Create");
							}
							
							return true;
						}
						if(cn.equalsIgnoreCase("disable") && p.hasPermission("event.disable")){
							if(this.enable ){
									p.sendMessage(prefix + ChatColor.RED + "You Have Disabled The Event!!");
									p.sendMessage(prefix + ChatColor.RED + "Please Teleport Players To Spawn With » /ProEvent Tpall");
									this.enable = false;
								
							}else{
								p.sendMessage(ChatColor.RED + "There Are No Enable Event!");
								p.sendMessage(ChatColor.RED + "You Can Enable Events With: /ProEvent Enable");
							}
							return true;
						}
						if(cn.equalsIgnoreCase("join") && p.hasPermission("event.join")&& args.length!=0){
							if(this.enable){
								p.sendMessage(prefix+   ChatColor.GREEN + "You Have Joined The Event!!");
								// Relies on create having set es; enable refuses while the created
								// marker is not 1, so es is set whenever the event is enabled.
								p.teleport(this.es);
								// Adds a marker to the player's tab-list name; leave restores the
								// plain name.
								p.setPlayerListName(p.getName() + ChatColor.GRAY + ChatColor.BOLD + " (" + ChatColor.RED + ChatColor.BOLD + "E" + ChatColor.GRAY + ChatColor.BOLD + ")");
								Bukkit.broadcastMessage(prefix + ChatColor.AQUA  + p.getName() +   ChatColor.GREEN + " Has Joined The Event!");
							}else{
								p.sendMessage(ChatColor.RED + "There Are No Enable Event!");
							}
								
							return true;
						}
						if(cn.equalsIgnoreCase("leave") && p.hasPermission("event.leave") && args.length != 0){
							// Leaving disconnects the player from the server. The broadcast and
							// name reset then run for the kicked player.
							p.kickPlayer(prefix + ChatColor.RED + "You Have Left The Event!!");
							Bukkit.broadcastMessage(prefix + ChatColor.AQUA + p.getName() + ChatColor.GREEN + "Has Left The Event!");
							p.setPlayerListName(p.getName());
							return true;
						}
						if(cn.equalsIgnoreCase("tpall") && p.hasPermission("event.tpall")){
							// Sends each player in the stored collection to the caller's current
							// location. No enabled check is made, so it works at any time.
							for(Player part: players)	{
								part.teleport( p.getLocation());
								
							}
							
							return true;
						}	
					}
				}else{
					p.sendMessage(ChatColor.RED + "Not Enough Arguments!");
					p.sendMessage(ChatColor.RED + "Do /ProEvent Help For More Information!");
					
				}
				
			}
			
			
		}else{
			sender.sendMessage(ChatColor.RED + "You Must Be A Player To Execute This Command!");
			
		}
		// Reached by non-players, by an unknown command name, by an empty argument list and by any
		// argument list that no branch accepted.
		return false;
		
	}
	
    @Override
    public void onDisable() {
        this.getServer().getConsoleSender().sendMessage("" + ChatColor.GREEN + ChatColor.BOLD + "\n\nAmozesh Plugin Has Been Disabled!\n\n");
		getServer().getConsoleSender().sendMessage(
				"" + ChatColor.RED + ChatColor.BOLD + "\nProEvents Plugin Has Been Disabled!\n" + ChatColor.DARK_PURPLE + ChatColor.ITALIC + "\nBy _SampleAuthor\n\n");
    }

    public void loadConfig() {
        // Copies defaults from the plugin's bundled config into the loaded config, and the save
        // writes them to the data folder.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
