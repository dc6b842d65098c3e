package org.bukkit.attribute;

import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

/** Stand-in for the server API: a modifier keeps its UUID, name, amount, operation and slot. */
public record AttributeModifier(UUID uuid, String name, double amount, Operation operation, EquipmentSlot slot) {
	public enum Operation {
		ADD_NUMBER, ADD_SCALAR
	}
}
