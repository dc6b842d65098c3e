/*
 * Builds every sword named in the custom config's SwordNameList and publishes the finished stacks
 * into CustomItemsCommand.CustomItems, and versioned ones into updatecodes. On-hit abilities,
 * durability and update version are written into each item's persistent data as delimited strings
 * that the Abilitys and duribilityEvent listeners split and read back by the same key names. Lore
 * is set before durability because setDuribility inserts its counter into the existing lore list.
 */
package net.welrotec.customitems.Registers;

import java.util.HashMap;
import java.util.List;

import net.welrotec.customitems.CustomItemsMain;
import net.welrotec.customitems.managers.CustomItemsCommand;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class Sword {
	
	/**
	 * Maps a sword's config name to its latest built stack; Abilitys.onItemClick reads it to swap
	 * outdated held items.
	 */
	public static HashMap<String, ItemStack> updatecodes = new HashMap<String, ItemStack>();
	public static void registerSwords(CustomItemsMain main) {
		// These key names must match the ones built in Abilitys and duribilityEvent, or the stored
		// data is never found.
		NamespacedKey key = new NamespacedKey(main.instance,"HitAbility");
		NamespacedKey updatekeys = new NamespacedKey(main.instance,"UpdateKeys");
		NamespacedKey durakey = new NamespacedKey(main.instance,"duribility");
		
		List<String> Swords = CustomItemsMain.customConfig.getStringList("SwordNameList");
		for(int i = 0; i < Swords.size(); i++) {
			FileConfiguration cc = CustomItemsMain.customConfig;
			String mainpath = "Swords."+Swords.get(i);
			// Entries without a name field are not built; they only produce a severe log line.
			if(CustomItemsMain.customConfig.getString("Swords."+Swords.get(i)+".name") != null) {
				CustomSword sword = new CustomSword(Material.getMaterial(CustomItemsMain.customConfig.getString("Swords."+Swords.get(i)+".material").toUpperCase()) ,CustomItemsMain.customConfig.getString("Swords."+Swords.get(i)+".name"));

				sword.setHealth(CustomItemsMain.customConfig.getDouble(mainpath+ ".health"));
				sword.setattackspeed(CustomItemsMain.customConfig.getDouble(mainpath+ ".attackspeed")) ;
				sword.setdmg(CustomItemsMain.customConfig.getDouble(mainpath+ ".damage"));
				// Speed is configured as a percentage: a config value of 20 becomes a 0.2
				// modifier.
				sword.setMovementSpeed(CustomItemsMain.customConfig.getDouble(mainpath+ ".speed")  /100);
				List<String> SwordsLore = CustomItemsMain.customConfig.getStringList("Swords."+Swords.get(i)+".lore");
				for(int y = 0; y <SwordsLore.size(); y++) {
					
					// Converts & colour codes to the section sign, as the CustomSword constructor
					// does for the name.
					SwordsLore.set(y, SwordsLore.get(y).replace("&", "§"));
				}
				
				//adding on hit abilitys
				if(CustomItemsMain.customConfig.getConfigurationSection(mainpath+".onhitabilitys")!= null) {
					// Serialised as name%key=value pairs joined by commas; lightningstrike with
					// damage 4 and strikes 2 plus vampirism with healthtaken 50 gives
					// lightningstrike%damage=4%strikes=2,vampirism%healthtaken=50.
					String onhitability = null;
					for(String keyset: CustomItemsMain.customConfig.getConfigurationSection(mainpath+".onhitabilitys").getKeys(false)) {
						String path = mainpath+".onhitabilitys."+keyset;
                        if(onhitability == null) {
                            onhitability = keyset;
						for(String value : cc.getConfigurationSection(mainpath+".onhitabilitys."+keyset).getKeys(false)) {

							onhitability = onhitability +"%"+ value +"="+ cc.getString(path+"."+value);
						}
                        }else {
                            onhitability = onhitability + "," + keyset;
                            for(String value : cc.getConfigurationSection(mainpath+".onhitabilitys."+keyset).getKeys(false)) {

                                onhitability = onhitability +"%"+ value +"="+ cc.getString(path+"."+value);
                            }
                        }
					}
					Bukkit.getLogger().info(onhitability);
					sword.AddData(onhitability, key);
					
				}
				sword.setHealth(CustomItemsMain.customConfig.getDouble(mainpath+ ".health"));
				sword.setLore(SwordsLore);
				
				//if we can add a duribility system it is added
				if(cc.getString(mainpath+".durability")!= null) {
					// The counter goes two slots past the last lore line; with 3 lore lines it
					// lands at index 5 after two blank lines are padded in.
					Integer Line = SwordsLore.size();
					sword.setDuribility(cc.getInt(mainpath+".durability"), durakey, Line+2);
				}
				
				//if model data is set then set custommodel data
				if(cc.getString(mainpath+".custommodeldata")!= null) { 
					sword.Setcustommodeldata(cc.getInt(mainpath+".custommodeldata"));
				}
				if(cc.getString(mainpath+".itemupdateversion")!= null) {
					// Stored as version,name so the click handler can parse the version and look
					// up the current build by name.
					sword.AddData(cc.getString(mainpath+".itemupdateversion")+","+Swords.get(i), updatekeys);
					updatecodes.put(Swords.get(i),sword.getItem());
				}
				CustomItemsCommand.CustomItems.put(Swords.get(i), sword.getItem());
				Bukkit.getLogger().info("Custom Sword:" +sword.itemname+" Has been succsesfully made");
				
			}else {
				Bukkit.getLogger().severe("Sword:" +Swords.get(i)+" Does not seem to exist check the config data file swordname list");
			}
		}
		
	}
	

}
