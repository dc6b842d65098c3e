/*
 * Handles the ci command for senders with the ci.give permission. It can list the names in the
 * shared CustomItems map, give a named item to the sender or to another player, or reload data.yml
 * from the plugin folder and re-register the swords. The reload branch reads the data folder
 * through main, so setMain must run before reload is used. Every path returns false.
 */
package net.welrotec.customitems.managers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import net.welrotec.customitems.CustomItemsMain;
import net.welrotec.customitems.Registers.Sword;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CustomItemsCommand implements CommandExecutor{

	/**
	 * Static map read by both list and give. The give lookup is case-sensitive, so the item name
	 * must match a key exactly, and list prints keys in no set order.
	 */
	public static HashMap<String, ItemStack> CustomItems = new HashMap<String, ItemStack>();
	
	private CustomItemsMain main;
	
	public void setMain(CustomItemsMain main)
    {
        this.main = main;
    }
	
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		
		Player p;
		
		// The label is compared ignoring case, and any other label falls through to the final
		// return.
		if(label.equalsIgnoreCase("ci"))
		{
			// Without ci.give every subcommand is refused, including list and reload.
			if(!sender.hasPermission("ci.give"))
				return false;
			
			if(args.length == 0)
			{
				ListSubCmds(sender);
			}
			else
			{
				if(args[0].equalsIgnoreCase("list"))
				{
					Set<String> list = CustomItems.keySet();

					for(String Item : list)
					{
						sender.sendMessage(ChatColor.GREEN + Item);
					}
					return false;
				}
				else
				if(args[0].equalsIgnoreCase("give"))
				{
					// If the item name is missing or is not a key, the command does nothing and
					// sends no message.
					if(args.length >= 2 && CustomItems.containsKey(args[1]))
					{
						// With exactly two args the sender's own name is looked up as a player; a
						// third arg names the receiver instead.
						if(args.length == 2)
							p = Bukkit.getPlayer(sender.getName());
						else
							p = Bukkit.getPlayer(args[2]);
						
						// An unknown or offline player name is skipped silently.
						if(p != null)
						{
							p.getInventory().addItem(CustomItems.get(args[1]));
							// The confirmation goes to the receiving player, not to the sender.
							p.sendMessage(args[1]+" has been given");
						}
					}
				}
				else
				if(args[0].equalsIgnoreCase("reload"))
				{
					// The config is replaced before swords re-register. A failed load prints a
					// trace and keeps the swords already registered.
					CustomItemsMain.customConfigFile = new File(main.getDataFolder(), "data.yml");
					CustomItemsMain.customConfig = new YamlConfiguration();
					try
					{
						CustomItemsMain.customConfig.load(CustomItemsMain.customConfigFile);
					} catch (IOException | InvalidConfigurationException e1) {
						e1.printStackTrace();
						return false;
					}
					
					// A new empty map replaces the old one, so codes from the previous load do not
					// carry into the re-registration.
					Sword.updatecodes = new HashMap<>();
					Sword.registerSwords(main);
				}
				else
				{
					ListSubCmds(sender);
				}
			}
		}
		
		return false;
	}

	/**
	 * The help text covers give and list only, not reload.
	 */
	void ListSubCmds(CommandSender sender)
	{
		sender.sendMessage(ChatColor.GOLD + "CustomItems Subcommands");
		sender.sendMessage(ChatColor.BLUE + "Give Usage: /ci Give <Item> <Player>");
		sender.sendMessage(ChatColor.BLUE + "List Usage: /ci list");
	}
}
