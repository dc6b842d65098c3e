/*
 * Runs a custom durability counter for items built with setDuribility: vanilla wear is cancelled,
 * and each block broken or hit dealt by a non-creative player holding the item lowers a counter
 * stored as max,line,remaining. The matching lore line is rewritten to remaining/max, and the item
 * is removed when the count reaches zero.
 */
package net.welrotec.customitems.events;

import java.util.List;

import net.welrotec.customitems.CustomItemsMain;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class duribilityEvent implements Listener {
	CustomItemsMain main = null;
	NamespacedKey key;
	public duribilityEvent(CustomItemsMain Mainclass) {
		main = Mainclass;
		key = new NamespacedKey(main.instance,"duribility");
	}
	@EventHandler
	public void PlayerItemDamageEvent(PlayerItemDamageEvent e) {
		// Items carrying the durability key take no vanilla damage, so only this counter wears
		// them.
		if(e.getItem().getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.STRING)) {
			e.setDamage(0);
		}
	}
	
	@EventHandler
	public void BlockBreakEvent(BlockBreakEvent e) {
		// Creative players use the item without wearing it.
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE) {
			return;
		}
		if(e.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null && e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.STRING)) {
			//Get meta info
			ItemMeta meta = e.getPlayer().getInventory().getItemInMainHand().getItemMeta();
			//Get persistent data container
			PersistentDataContainer cont = meta.getPersistentDataContainer();
			///Grab data
			String[] data = cont.get(key, PersistentDataType.STRING).split(",");
			// For stored data 100,5,100 the remaining count becomes 99 and lore index 5 becomes
			// 99/100; the lore must already have that index.
			data[2] = String.valueOf(Integer.parseInt(data[2])-1);
			List<String> lore = e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getLore();
			lore.set(Integer.parseInt(data[1]), data[2]+"/"+data[0]);
			meta.setLore(lore);
			cont.set(key, PersistentDataType.STRING, data[0]+","+data[1]+","+data[2]);
			// Writes the updated lore and counter back onto the held stack.
			e.getPlayer().getInventory().getItemInMainHand().setItemMeta(meta);
			// At zero the item is replaced with air, so it breaks on the use that spends the last
			// point.
			if(data[2].equalsIgnoreCase("0")) {
				e.getPlayer().getInventory().setItemInMainHand(new ItemStack(Material.AIR));
			}
		}
	}
	
	@EventHandler
	public void EntityDamageByEntityEvent(EntityDamageByEntityEvent e) {
		
		// Only player damagers wear the item; the same decrement as for block breaking follows.
		if(e.getDamager() instanceof Player) {
		
			Player p = (Player) e.getDamager();
			
			if(p.getGameMode() == GameMode.CREATIVE) {
				return;
			}
			
			if(p.getInventory().getItemInMainHand().getItemMeta() != null && p.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.STRING)) {
				//Get meta info
				ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
				//Get persistent data container
				PersistentDataContainer cont = meta.getPersistentDataContainer();
				///Grab data
				String[] data = cont.get(key, PersistentDataType.STRING).split(",");
				data[2] = String.valueOf(Integer.parseInt(data[2])-1);
				List<String> lore = p.getInventory().getItemInMainHand().getItemMeta().getLore();
				lore.set(Integer.parseInt(data[1]), data[2]+"/"+data[0]);
				meta.setLore(lore);
				cont.set(key, PersistentDataType.STRING, data[0]+","+data[1]+","+data[2]);
				p.getInventory().getItemInMainHand().setItemMeta(meta);
				if(data[2].equalsIgnoreCase("0")) {
					p.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
				}
			}
		}
		
	}
}
