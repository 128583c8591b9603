/*
 * Sets how much experience mined blocks and killed creatures drop. The constructor registers this
 * listener and keeps the plugin, whose double-XP flag, permissions and config both handlers read.
 * A broken block whose type name matches an ore type drops a random amount from a [min, max]
 * config list, doubled when double XP is on and the player holds that permission. A non-player
 * creature killed by a player has the game's own drop doubled under the same condition.
 */
package prosperous.miner.lidle;

import java.util.List;
import java.util.Random;

import ore.types.OreTypes;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class EventHandlers implements Listener {
    ProsperousMiner pm;

	public EventHandlers(ProsperousMiner plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        pm = plugin;
    }

    @EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		final Block block = e.getBlock();
        final Material material = block.getType();
        final Player p = e.getPlayer();
        final Random random = new Random();
        final boolean doubleXP = pm.doubleXP;
        final String oreName;
        int xp;
        int min;
        int max;


		if (material == Material.MOB_SPAWNER) {
			oreName = "MOB_SPAWNER";
		}
		else {
			// The material's enum name serves both as the ore lookup key and as the config key.
			oreName = material.toString();
		}

		if (p.hasPermission(pm.xpPermission)) {
			for (final OreTypes oreType : OreTypes.values()) {
				if (oreName.equalsIgnoreCase(oreType.getOreName())) {
					// The list under this key needs at least two integers; get(0) and get(1) throw
					// on a shorter list.
					final List<Integer> xpList = pm.getConfig().getIntegerList(oreName);
					min = xpList.get(0);
					max = xpList.get(1);
					// When max is zero or below, or below min, the vanilla drop is left untouched.
					if ((max <= 0) || (max < min)) {
						return;
					}
					// Doubling follows the range check, so min 2 and max 5 become 4 to 10.
					if ((doubleXP) && (p.hasPermission(pm.doublexpPermission))) {
						min *= 2;
						max *= 2;
					}

					// nextInt(max - min + 1) yields 0 to max-min, so with min 2 and max 5 the drop is 2 to 5.
					xp = random.nextInt(max - min + 1) + min;

					e.setExpToDrop(xp);
				}
			}
		}
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		// The killer is null when no player caused the death, so instanceof fails and the drop is
		// untouched.
		if (e.getEntity().getKiller() instanceof Player) {
			if (e.getEntity() instanceof LivingEntity) {
				if (e.getEntity() instanceof Player) {
					return;
				}

				final EntityType deadEntityType = e.getEntityType();
				final boolean doubleXP = pm.doubleXP;
				final Player p = e.getEntity().getKiller();
				int xp = e.getDroppedExp();

				for (final EntityType entityType : EntityType.values()) {
					// The dead entity's type always matches itself, so every creature killed by a
					// player reaches this branch.
					if (entityType.toString().equalsIgnoreCase(deadEntityType.toString())) {
						if ((doubleXP) && (p.hasPermission(pm.doublexpPermission))) {
							xp *= 2;
						}

						e.setDroppedExp(xp);
						return;
					}
				}
			}
		}
	}
}
