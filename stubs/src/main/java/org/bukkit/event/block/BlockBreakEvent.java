package org.bukkit.event.block;

import org.bukkit.entity.Player;

/** Stand-in for the server API: a player broke a block (no block is simulated). */
public class BlockBreakEvent {
	private final Player player;

	public BlockBreakEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
