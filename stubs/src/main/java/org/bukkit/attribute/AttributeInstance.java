package org.bukkit.attribute;

/** Stand-in for the server API: an attribute of an entity, with its base value. */
public class AttributeInstance {
	private final double baseValue;

	public AttributeInstance(double baseValue) {
		this.baseValue = baseValue;
	}

	public double getBaseValue() {
		return baseValue;
	}
}
