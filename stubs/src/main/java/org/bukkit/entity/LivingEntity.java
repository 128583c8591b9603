// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class LivingEntity {
	public final EntityType type;
	public Player killer;

	public LivingEntity(EntityType type) {
		this.type = type;
	}

	public Player getKiller() {
		return killer;
	}
}
