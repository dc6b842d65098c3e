package org.bukkit.attribute;

/** Stand-in for the server API. */
public enum Attribute {
	GENERIC_ATTACK_DAMAGE, GENERIC_ATTACK_SPEED, GENERIC_MAX_HEALTH, GENERIC_MOVEMENT_SPEED
}
