package net.welrotec.customitems.Registers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Builds one sword stack. Lore and persistent data are written to the stored stack at once, while
 * attributes, name and model data are only added to the copy made in getItem.
 */
public class CustomSword{
	private Double damage = 5.0;
	String itemname = null;
	Integer custommodeldata;
	Material weaponmaterial = Material.ACACIA_BOAT;
	private Double attackSpeed = 0.0;
	private Double Movementspeed = 0.0;
	private Double Health = 0.0;
	private ItemStack Item = null;
	//AttributeModifer.Operator for the 3 main stats.
		AttributeModifier.Operation SpeedOperation = AttributeModifier.Operation.ADD_SCALAR;
		/**
		 * Speed values scale the player's base value and damage adds a flat amount, unless
		 * SetMainScaleablity changes them.
		 */
		AttributeModifier.Operation AttackSpeedOperation = AttributeModifier.Operation.ADD_SCALAR;
		AttributeModifier.Operation DamageOperation = AttributeModifier.Operation.ADD_NUMBER;
	public CustomSword(Material material,String itemname) {
		weaponmaterial = material;
		// Every "&" becomes "§", so config color codes turn into formatting codes, including any
		// "&" meant literally.
		itemname = itemname.replace("&", "§"); 
		this.itemname = itemname;
		// All later lore and data calls edit this one stack.
		Item= new ItemStack(weaponmaterial);
	}
	/** 
	 * sets the damage of the item
	 * @param newdamage the damage the item will deal.
	 */
	public void setdmg(Double newdamage) {
		damage = newdamage;
	}
	/**
	 * sets the attack speed of the item
	 * @param newAttackSpeed the attack speed of the item
	 */
	public void setattackspeed(Double newAttackSpeed) {
		attackSpeed = newAttackSpeed;
	}
	/**
	 * Sets the movement speed of the item when it is in a player Inventory.
	 * @param NewSpeed the movement speed to set the main item
	 */
	public void setMovementSpeed(Double NewSpeed) {
		Movementspeed = NewSpeed;
	}
	/**
	 * Sets the health of the item if it is in the player's inventory.
	 * @param NewHealth The health to set the item when it is in a player's inventory
	 */
	public void setHealth(Double NewHealth) {
		Health = NewHealth;
	}
	/**
	 * Set how the item is applied 
	 * @param newSpeedOperation operator to change the player speed by 
	 * @param newAttackSpeedOperation operator to change the attack speed by
	 * @param newDamageOperation operator to change the damage by
	 */
	public void SetMainScaleablity(AttributeModifier.Operation newSpeedOperation  ,AttributeModifier.Operation newAttackSpeedOperation  ,AttributeModifier.Operation newDamageOperation  ) {
		// Health is not covered here and always uses ADD_NUMBER in getItem.
		SpeedOperation = newSpeedOperation ;
		AttackSpeedOperation = newAttackSpeedOperation ;
		DamageOperation = newDamageOperation ;
	}
	/**
	 * Adds a line to the Items lore list
	 * @param AddedLine line to append to the list
	 */
	public void AddLore(String AddedLine) {
		ItemMeta Meta= Item.getItemMeta();
	    List<String> lore = Meta.getLore();
	    // The meta has no lore list until one is set, so start an empty one.
	    if(lore == null) {
	    	lore = new ArrayList<String>();
	    }
	    lore.add(AddedLine);
	    Meta.setLore(lore); // Set the lore back on it
	    Item.setItemMeta(Meta);
	}
	
	/**
	 * Sets the Items Lore aka the description on the item
	 * @param lore replaces the old lore with that data given by the list
	 */
	public void setLore(List<String> lore) {
		// Replaces the whole lore, including any durability line, so call this before
		// setDuribility.
		ItemMeta Meta = Item.getItemMeta();
		 // Set the lore back on it
	    Meta.setLore(lore); 
	    Item.setItemMeta(Meta);
	}
	
	/**
	 * gets the lore list of the Item
	 * @return a list of the items lore
	 */
	public List<String> getLore() {
		// Can be null when no lore was ever set, as the check in AddLore shows.
		return Item.getItemMeta().getLore();
	}
	/**
	 * Adds data to the item that couldnt be considered part of the vanilla items ways to store data namestag/nbt tags
	 * @param value the value you want to put into the item
	 * @param Key the location you will set the data to and what the item requires to read the data
	 */
	public void AddData(String value, NamespacedKey Key) {
		ItemMeta meta = Item.getItemMeta();
		// Overwrites any earlier string stored under the same key.
		meta.getPersistentDataContainer().set(Key, PersistentDataType.STRING , value);
		Item.setItemMeta(meta);
	}
	
	/**
	 * sets the custom model data id to help support resouse packs.
	 * @param data the model id to throw into resouse pack area (cm-rp)
	 */
	public void Setcustommodeldata(Integer data) {
		custommodeldata = data;
	}
	/**
	 * Sets duribilty to be set to a item put the amount of uses in the first and the durability line that some others plugins might be able to read
	 * @param Max the higgeric amount of uses
	 * @param key the key to set the duribility to
	 * @param Line the line that durabilty will be shown on
	 */
	public void setDuribility(Integer Max ,NamespacedKey key,Integer Line) {
		ItemMeta meta = Item.getItemMeta();
		// Stored as "max,line,remaining", with remaining starting at max. For example, Max 100 and
		// Line 4 give "100,4,100" and the lore text "100/100".
		String saveData = Max.toString()+","+Line.toString()+","+Max.toString();
		meta.getPersistentDataContainer().set(key, PersistentDataType.STRING , saveData);
		List<String> lore = meta.getLore();
		if(lore == null) {
			lore= new ArrayList<String>();
		}
		// Pads with blank lines up to Line entries when the lore is short. With 2 lore lines and
		// Line 4, 2 blanks are added and the size becomes 4.
		int target = lore.size();
		if(target < Line) {
			while(!(target == Line)){
				target++ ;
				lore.add("");
			}
		}
		// Line is a 0-based list index and must not exceed the lore size. duribilityEvent rewrites
		// this same index.
		lore.add(Line, Max.toString() +"/" +Max.toString());
		
		meta.setLore(lore);
		Item.setItemMeta(meta);
	}
	/**
	 * this finishes the custom sword item and returns the itemstack
	 * @return the custom Item Sword
	 */
	public ItemStack getItem() {
		// Works on a clone so repeated calls do not pile up attribute modifiers on the stored
		// stack. Each call makes new random UUIDs.
		ItemStack clone = Item.clone();
		ItemMeta Meta= clone.getItemMeta();
			// Every modifier applies only while the item is held in the main hand.
			Meta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, new AttributeModifier(UUID.randomUUID(), "generic.attack_damage", damage, DamageOperation, EquipmentSlot.HAND));
		    Meta.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, new AttributeModifier(UUID.randomUUID(), "generic.attack_speed", attackSpeed, AttackSpeedOperation, EquipmentSlot.HAND));
		    Meta.addAttributeModifier(Attribute.GENERIC_MOVEMENT_SPEED, new AttributeModifier(UUID.randomUUID(), "generic.movement_speed", Movementspeed, SpeedOperation, EquipmentSlot.HAND));
		    Meta.addAttributeModifier(Attribute.GENERIC_MAX_HEALTH, new AttributeModifier(UUID.randomUUID(), "generic.max_health", Health, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND));
		    Meta.setDisplayName(itemname);
		    // Null when Setcustommodeldata was never called.
		    Meta.setCustomModelData(custommodeldata);
		clone.setItemMeta(Meta);
		return clone;
	}
}
