// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class EntityDeathEvent {
	private final LivingEntity entity;
	private int exp;

	/**
	 * Carries no item drops, unlike Bukkit's event.
	 */
	public EntityDeathEvent(LivingEntity entity, int exp) {
		this.entity = entity;
		this.exp = exp;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.type;
	}

	public int getDroppedExp() {
		return exp;
	}

	public void setDroppedExp(int exp) {
		this.exp = exp;
	}
}
