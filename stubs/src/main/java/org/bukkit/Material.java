package org.bukkit;

/** Stand-in for the server API: the materials that the plug-in and its data.yml name. */
public enum Material {
	ACACIA_BOAT, AIR, BOW, DIAMOND_SWORD, IRON_SWORD;

	/** @return the material of that name, or null for an unknown name */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException unknown) {
			return null;
		}
	}
}
