package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

/** Stand-in for the server API: the held stack, and the rest of the inventory as a list. */
public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<>();
	private ItemStack mainHand = new ItemStack(Material.AIR);

	/** @return the held stack itself, not a copy */
	public ItemStack getItemInMainHand() {
		return mainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		mainHand = item.clone();
	}

	/** Stores copies, filling the main hand first when it is empty. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (mainHand.getType() == Material.AIR) {
				setItemInMainHand(item);
			} else {
				contents.add(item.clone());
			}
		}
	}
}
