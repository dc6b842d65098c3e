package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Stand-in for the server API: the cause is taken and not kept, since nothing reads it. */
public class EntityDamageEvent {
	private final Entity entity;
	private final double damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public double getDamage() {
		return damage;
	}

	public enum DamageCause {
		ENTITY_ATTACK
	}
}
