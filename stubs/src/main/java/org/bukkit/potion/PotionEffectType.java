package org.bukkit.potion;

/** Stand-in for the server API: a few effect types, found by name. */
public enum PotionEffectType {
	BLINDNESS, CONFUSION, POISON, SLOW, WEAKNESS, WITHER;

	/** @return the type of that name, or null for an unknown name */
	public static PotionEffectType getByName(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException unknown) {
			return null;
		}
	}
}
