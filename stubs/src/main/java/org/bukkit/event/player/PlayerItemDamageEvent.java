package org.bukkit.event.player;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the server API: the vanilla wear that an item is about to take. */
public class PlayerItemDamageEvent {
	private final ItemStack item;
	private int damage;

	public PlayerItemDamageEvent(ItemStack item, int damage) {
		this.item = item;
		this.damage = damage;
	}

	public ItemStack getItem() {
		return item;
	}

	public int getDamage() {
		return damage;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}
}
