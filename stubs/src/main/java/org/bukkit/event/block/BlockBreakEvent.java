// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent {
	private final Block block;
	private final Player player;
	private int exp;

	/**
	 * Bukkit's constructor takes only the block and the player; here the starting XP comes in too.
	 */
	public BlockBreakEvent(Block block, Player player, int exp) {
		this.block = block;
		this.player = player;
		this.exp = exp;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public int getExpToDrop() {
		return exp;
	}

	public void setExpToDrop(int exp) {
		this.exp = exp;
	}
}
