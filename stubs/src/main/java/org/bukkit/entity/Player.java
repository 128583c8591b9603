// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	public final Set<String> permissions = new HashSet<>();

	public Player(String name) {
		super(EntityType.PLAYER);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	/**
	 * Only explicit grants count here, unlike Bukkit, where a permission's default can also grant
	 * it.
	 */
	public boolean hasPermission(Permission permission) {
		return permissions.contains(permission.name);
	}
}
