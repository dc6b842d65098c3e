package org.bukkit.inventory;

/** Stand-in for the server API. */
public enum EquipmentSlot {
	HAND
}
