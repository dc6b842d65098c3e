package net.welrotec.customitems.Registers;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Holds a bow name, a plain bow stack and a map of stat strings; setdamage records the damage
 * under the Damage key.
 */
public class bow {
	String name = "bow";
	ItemStack item = new ItemStack(Material.BOW);
	HashMap<String,String> itemstats = new HashMap<String,String>();
	public bow(String name) {
		 this.name = name;
	}
	public void setdamage(String damage) {
		itemstats.put("Damage", damage);
	}
	
	public void setDuriblity() {
		
	}
}
