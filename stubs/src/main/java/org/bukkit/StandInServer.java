/*
 * Stands in for a server. load reads plugin.yml from the classpath and resets the shared Bukkit
 * players, plugin manager and world. It then builds the main class by reflection and enables it,
 * so each call starts from empty server-side state. Tests use join and dispatch. main reads
 * console lines, sends those starting with / to dispatch as CONSOLE, and passes the rest to run,
 * which turns verbs into events on a named player and prints the outcome.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a server, not the real one: loads the plug-in that plugin.yml names and does a
 * server's part for it (commands, players, events), from lines typed on standard input.
 */
public final class StandInServer {
	/** The server console: it has every permission. */
	public static final CommandSender CONSOLE = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}
	};
	private static final String HINT = "lines: /ci ... | as NAME /ci ... | join NAME [op] | mode NAME creative|survival"
			+ " | health NAME N | hit NAME DAMAGE | break NAME | click NAME | wear NAME | hand NAME | stop";
	private static final Set<String> VERBS = Set.of("as", "mode", "health", "hit", "break", "click", "wear", "hand");
	private static JavaPlugin plugin;
	private static int targets;

	private StandInServer() {
	}

	/** Loads the plug-in anew, with its data folder plugins/NAME under serverFolder, and enables it. */
	public static JavaPlugin load(File serverFolder) throws IOException, ReflectiveOperationException {
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		Bukkit.world = new World();
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(Objects.requireNonNull(in, "no plugin.yml on the classpath"));
		}
		String name = (String) description.get("name");
		Map<String, Command> commands = new HashMap<>();
		Object declared = description.get("commands");
		if (declared instanceof Map<?, ?> map) {
			map.keySet().forEach(command -> commands.put(command.toString(), new Command(command.toString())));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(serverFolder, "plugins/" + name), commands);
		plugin.onEnable();
		return plugin;
	}

	public static Player join(String name, boolean op) {
		Player player = new Player(name, new Location(Bukkit.world, 0, 64, 0));
		player.setOp(op);
		Bukkit.players.put(name, player);
		return player;
	}

	/** Runs a typed command line such as "/ci give Sword" for the sender, as a server does. */
	public static void dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		Command command = plugin.getCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		// The executor's boolean result is dropped. A real server would send plugin.yml's usage
		// text when it is false.
		command.getExecutor().onCommand(sender, command, command.getName(), Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		load(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				run(line.trim());
			} catch (RuntimeException failed) {
				System.out.println("error: " + failed);
			}
		}
		plugin.onDisable();
	}

	private static void run(String line) {
		String[] w = line.split(" +");
		if (line.startsWith("/")) {
			dispatch(CONSOLE, line);
			return;
		}
		if (w[0].equals("join") && w.length > 1) {
			join(w[1], w.length > 2 && w[2].equals("op"));
			return;
		}
		if (w.length < 2 || !VERBS.contains(w[0])) {
			System.out.println(HINT);
			return;
		}
		Player player = Objects.requireNonNull(Bukkit.getPlayer(w[1]), "no player " + w[1]);
		PluginManager events = Bukkit.pluginManager;
		switch (w[0]) {
		case "as" -> dispatch(player, line.substring(line.indexOf('/')));
		case "mode" -> player.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
		case "health" -> player.setHealth(Double.parseDouble(w[2]));
		case "hit" -> {
			LivingEntity target = new LivingEntity(new Location(Bukkit.world, ++targets, 64, 0));
			events.callEvent(new EntityDamageByEntityEvent(player, target, DamageCause.ENTITY_ATTACK, Double.parseDouble(w[2])));
			System.out.println("target health " + target.getHealth() + ", effects " + target.getActivePotionEffects()
					+ ", strikes " + Bukkit.world.getStrikes(target.getLocation()) + ", effect-only strikes "
					+ Bukkit.world.getEffectStrikes(target.getLocation()) + "; " + w[1] + " health " + player.getHealth());
		}
		case "break" -> events.callEvent(new BlockBreakEvent(player));
		case "click" -> events.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
		case "wear" -> {
			if (player.getInventory().getItemInMainHand().getType() == Material.AIR) {
				System.out.println("an empty hand takes no wear");
				return;
			}
			PlayerItemDamageEvent wear = new PlayerItemDamageEvent(player.getInventory().getItemInMainHand(), 1);
			events.callEvent(wear);
			System.out.println("wear left " + wear.getDamage());
		}
		case "hand" -> {
			ItemStack item = player.getInventory().getItemInMainHand();
			ItemMeta meta = item.getItemMeta();
			if (meta == null) {
				System.out.println(item.getType());
				return;
			}
			System.out.println(item.getType() + " " + meta.getDisplayName() + " lore " + meta.getLore()
					+ " model " + meta.getCustomModelData());
			meta.getAttributeModifiers().forEach((attribute, modifiers) -> modifiers.forEach(modifier -> System.out.println(
					"  " + attribute + " " + modifier.amount() + " " + modifier.operation() + " " + modifier.slot())));
			PersistentDataContainer data = meta.getPersistentDataContainer();
			data.getKeys().forEach(key -> System.out.println("  " + key + " = " + data.get(key, PersistentDataType.STRING)));
		}
		}
	}
}
