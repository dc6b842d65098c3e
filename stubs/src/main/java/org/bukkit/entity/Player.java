/*
 * An op passes every permission check and others pass none, unlike Bukkit, which also applies each
 * permission's defaults. Max health adds the held item's modifiers.
 */
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the server API: an op has every permission, others none; messages print. */
public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The base value plus the max health modifiers of the item in the main hand. */
	@Override
	public double getMaxHealth() {
		ItemMeta held = inventory.getItemInMainHand().getItemMeta();
		List<AttributeModifier> bonus = held == null ? null : held.getAttributeModifiers().get(Attribute.GENERIC_MAX_HEALTH);
		return super.getMaxHealth() + (bonus == null ? 0 : bonus.stream().mapToDouble(AttributeModifier::amount).sum());
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
