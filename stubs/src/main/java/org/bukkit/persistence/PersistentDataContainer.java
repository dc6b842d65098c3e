package org.bukkit.persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;

/** Stand-in for the server API: values by key, copied with the meta that holds them. */
public class PersistentDataContainer {
	private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

	public <Z> boolean has(NamespacedKey key, PersistentDataType<Z> type) {
		return type.type.isInstance(values.get(key));
	}

	public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
		// A stored value of another type gives null here, while the server API throws
		// IllegalArgumentException.
		return has(key, type) ? type.type.cast(values.get(key)) : null;
	}

	public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
		values.put(key, value);
	}

	public Set<NamespacedKey> getKeys() {
		return values.keySet();
	}

	@Override
	public PersistentDataContainer clone() {
		PersistentDataContainer copy = new PersistentDataContainer();
		copy.values.putAll(values);
		return copy;
	}
}
