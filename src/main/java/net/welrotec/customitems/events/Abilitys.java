/*
 * Reads the on-hit ability string written by Sword.registerSwords from the attacker's main-hand
 * item and applies each ability to the struck entity or to the attacker. A second handler swaps a
 * held versioned item for the newer build kept in Sword.updatecodes when the player left-clicks
 * air. Both handlers find their data by key names that must match those used when the items were
 * built.
 */
package net.welrotec.customitems.events;

import java.util.HashMap;

import net.welrotec.customitems.CustomItemsMain;
import net.welrotec.customitems.Registers.Sword;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Abilitys implements Listener{
	final	CustomItemsMain instance;
	final 	NamespacedKey onhitabilitykey;
	final 	NamespacedKey updatekeys;
	public Abilitys(CustomItemsMain main) {
		instance = main.instance;
		onhitabilitykey = new NamespacedKey(instance,"HitAbility");
		 updatekeys = new NamespacedKey(instance,"UpdateKeys");
	}
	@EventHandler
	public void EntityDamageByEntityEvent(EntityDamageByEntityEvent event) {
		// Only direct player attacks on living targets trigger abilities; damage whose damager is
		// a projectile or mob is ignored.
		if(event.getEntity() instanceof LivingEntity && event.getDamager() instanceof Player) {
			Player p = (Player)event.getDamager();
			ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
			if( meta != null && p.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().has(onhitabilitykey, PersistentDataType.STRING)) {
				HashMap<String,HashMap<String,String>> CustomAbilities = new HashMap<String, HashMap<String,String>>();
				PersistentDataContainer contanier = p.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer();
				// Entries split on commas, then on % into the ability name and key=value pairs;
				// each pair needs an = for value[1] to exist, and values cannot contain these
				// delimiters.
				String[] onhitabilities = contanier.get(onhitabilitykey, PersistentDataType.STRING).split(",");
				for(String ability : onhitabilities) {
					String[] StatsList = ability.split("%");
					HashMap<String, String> stats = new HashMap<String, String>();
					String Name = StatsList[0];
					for(int placenum= 1; placenum < StatsList.length; placenum++) {
						String[] value = StatsList[placenum].split("=");
						stats.put(value[0], value[1]);
					}
					CustomAbilities.put(Name, stats);
					
				}
				LivingEntity e = (LivingEntity)event.getEntity();
				if(CustomAbilities.containsKey("lightningstrike")) {
					HashMap<String, String> Stats = CustomAbilities.get("lightningstrike");
					if(Stats.containsKey("damage")) {
						if(Stats.containsKey("damage") ) {
							// Applies damage once per strike, default 1, clamping to 0 when health
							// would fall below 1: at 10 health with damage 4 and strikes 2, health
							// goes 10, 6, 2.
							for(int strikes = 0; strikes < Integer.parseInt(Stats.getOrDefault("strikes", "1")); strikes++) {
								if(e.getHealth() - Double.parseDouble(Stats.get("damage")) < 1) {
								   e.setHealth(0);
								}else {
									e.setHealth(e.getHealth() - Double.parseDouble(Stats.get("damage")));
								}
							}
						}else {
							e.setHealth(e.getHealth() - 1);
						}
					}
					// Real lightning strikes the target's location, once unless strikes is given.
					if(Stats.containsKey("strikes")  ) {
						for(int strikes = 0; strikes < Integer.parseInt(Stats.get("strikes")); strikes++) {
							e.getWorld().strikeLightning(e.getLocation());
						}
					}else {
						e.getWorld().strikeLightning(e.getLocation());
					}
					if(Stats.containsKey("fakestrikes")) {
						if(Stats.containsKey("fakestrikes")) {
							// fakestrikes adds visual-only lightning that deals no damage.
							for(int strikes = 0; strikes < Integer.parseInt(Stats.get("fakestrikes")); strikes++) {
								e.getWorld().strikeLightningEffect(e.getLocation());
							}
						}else {
							e.getWorld().strikeLightningEffect(e.getLocation());
							e.getWorld().strikeLightningEffect(e.getLocation());
						}
					}
					// Records an attack as the last damage cause; the event is only attached to
					// the entity, not dispatched to listeners.
					EntityDamageEvent devent = new EntityDamageEvent(e, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1);
					e.setLastDamageCause(devent);
				}
				if(CustomAbilities.containsKey("vampirism")) {
					HashMap<String, String> Stats = CustomAbilities.get("vampirism");
					if(Stats.containsKey("healthtaken")) {
						// healthtaken is a percentage of the event damage: 8 damage at 50 heals 4.
						Double healammount = ((event.getDamage()/100) *Double.parseDouble(Stats.get("healthtaken")));
						// When the result would come within 1 of max health, health is set to the
						// max health value instead.
						if((p.getHealth()+ healammount) <(p.getMaxHealth() - 1)) {
							p.setHealth(p.getHealth()+ healammount);
						}else {
							p.setHealth(p.getMaxHealth()); 
						}
					} 
				}
				if(CustomAbilities.containsKey("potioneffect")) {
					HashMap<String, String> Stats = CustomAbilities.get("potioneffect");
					// Needs type, duration and amplifier; duration is in seconds and multiplied by
					// 20 ticks, so 5 gives 100 ticks, and the final true marks the effect as
					// ambient.
					e.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Stats.get("type").toUpperCase()), Integer.parseInt(Stats.get("duration"))*20, Integer.parseInt(Stats.get("amplifier")), true));
					
				}
			}
		}
	}
	@EventHandler
	public void onItemClick(PlayerInteractEvent e) {
		// Update checks run only on left-click in air with a held item carrying the UpdateKeys
		// entry.
		if(e.getAction() == Action.LEFT_CLICK_AIR && e.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null && e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().has(updatekeys, PersistentDataType.STRING) ) {
			String[] update = e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(updatekeys, PersistentDataType.STRING).split(","); //update version and id of the held item
			if(Sword.updatecodes.containsKey(update[1])) { //if update code is in server continue
				 String[] item = Sword.updatecodes.get(update[1]).getItemMeta().getPersistentDataContainer().get(updatekeys, PersistentDataType.STRING).split(",");
				 // Versions compare as integers; held version 1 against a registered 2 replaces
				 // the held stack, resetting its lore and durability data to the registered build.
				 if(Integer.parseInt(update[0]) < Integer.parseInt(item[0])) {
					 e.getPlayer().getInventory().setItemInMainHand(Sword.updatecodes.get(update[1]));
				 }
			}
		}
	}
}
