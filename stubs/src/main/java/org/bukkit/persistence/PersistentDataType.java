package org.bukkit.persistence;

/** Stand-in for the server API: the type of a value kept under a key. */
public final class PersistentDataType<Z> {
	public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);

	final Class<Z> type;

	private PersistentDataType(Class<Z> type) {
		this.type = type;
	}
}
