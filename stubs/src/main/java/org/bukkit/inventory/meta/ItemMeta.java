/*
 * Keeps the meta in plain fields, and clone copies the lore, the modifier lists and the persistent
 * data, so copies share no collections.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.persistence.PersistentDataContainer;

/** Stand-in for the server API: an item's name, lore, model data, modifiers and persistent data. */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Integer customModelData;
	private Map<Attribute, List<AttributeModifier>> modifiers = new LinkedHashMap<>();
	private PersistentDataContainer data = new PersistentDataContainer();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** @return a copy the caller may edit, or null until lore is set */
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	/** An empty list clears the lore, as null does. */
	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
	}

	public Integer getCustomModelData() {
		return customModelData;
	}

	public void setCustomModelData(Integer customModelData) {
		this.customModelData = customModelData;
	}

	public void addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
		modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(modifier);
	}

	public Map<Attribute, List<AttributeModifier>> getAttributeModifiers() {
		// This stub returns its live map, empty when there are none, while the server API returns
		// an immutable copy, or null.
		return modifiers;
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			copy.modifiers = new LinkedHashMap<>();
			modifiers.forEach((attribute, list) -> copy.modifiers.put(attribute, new ArrayList<>(list)));
			copy.data = data.clone();
			return copy;
		} catch (CloneNotSupportedException cannot) {
			throw new AssertionError(cannot);
		}
	}
}
