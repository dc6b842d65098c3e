/*
 * Drives the plug-in end to end through StandInServer. start writes data.yml into a fresh
 * temporary server folder, clears the plug-in's static registries and loads it. Each test then
 * joins players, dispatches /ci lines and fires events through the plugin manager. Results are
 * read back from the held item's meta and persistent data, the world's strike counts and entity
 * health.
 */
package net.welrotec.customitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.welrotec.customitems.Registers.Sword;
import net.welrotec.customitems.managers.CustomItemsCommand;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.StandInServer;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomItemsTest {
	/**
	 * Ghost is listed in SwordNameList but has no Swords entry, and the assertions expect it to be
	 * skipped. Bolt sets fakestrikes without strikes, so it falls back to the one-strike default.
	 */
	static final String DATA = """
			SwordNameList: [Blade, Ghost, Bolt, Plain]
			Swords:
			  Blade:
			    name: '&cBlade'
			    material: iron_sword
			    damage: 6
			    attackspeed: 1.5
			    speed: 20
			    health: 2
			    lore: ['&7Sharp']
			    custommodeldata: 7
			    durability: 2
			    itemupdateversion: 2
			    onhitabilitys:
			      lightningstrike: {strikes: 2, damage: 2.5, fakestrikes: 3}
			      vampirism: {healthtaken: 50}
			      potioneffect: {type: wither, duration: 3, amplifier: 1}
			  Bolt: {name: Bolt, material: bow, onhitabilitys: {lightningstrike: {fakestrikes: 3}}}
			  Plain: {name: Plain, material: diamond_sword, durability: 5}
			""";

	@TempDir
	Path server;
	JavaPlugin plugin;
	File dataFile;
	int targets;

	/** Starts the plug-in as a new server would, with data.yml written first unless yml is null. */
	void start(String yml) throws Exception {
		dataFile = server.resolve("plugins/CustomItems/data.yml").toFile();
		// With null, no file is written, so onEnable finds none and copies the bundled default.
		if (yml != null) {
			dataFile.getParentFile().mkdirs();
			Files.writeString(dataFile.toPath(), yml);
		}
		// A new server process starts with the plug-in's static registries empty.
		CustomItemsCommand.CustomItems.clear();
		// These are cleared before load because onEnable fills them again. Without this,
		// Stormbringer and Venomfang from the first start would still be listed after start(DATA)
		// in the same test.
		Sword.updatecodes.clear();
		plugin = StandInServer.load(server.toFile());
	}

	/**
	 * Records every message it is sent. It passes only the ci.give check, and only when allowed,
	 * so a refused sender shows what someone without that permission gets.
	 */
	static class Sender implements CommandSender {
		final List<String> got = new ArrayList<>();
		final boolean allowed;

		Sender(boolean allowed) {
			this.allowed = allowed;
		}

		public String getName() {
			return "tester";
		}

		public boolean hasPermission(String permission) {
			return allowed && permission.equals("ci.give");
		}

		public void sendMessage(String message) {
			got.add(message);
		}
	}

	String data(ItemStack item, String key) {
		return item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, key), PersistentDataType.STRING);
	}

	Player holding(String sword) {
		// Steve joins as op, so the give permission check passes and the sword lands in his main
		// hand.
		Player steve = StandInServer.join("Steve", true);
		StandInServer.dispatch(steve, "/ci give " + sword);
		return steve;
	}

	LivingEntity hit(Player player, double damage) {
		// Each target gets its own x through ++targets. World counts strikes per location, so an
		// earlier hit's strikes would otherwise be added in.
		LivingEntity target = new LivingEntity(new Location(player.getWorld(), ++targets, 64, 0));
		Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, target, DamageCause.ENTITY_ATTACK, damage));
		return target;
	}

	@Test
	void startWritesTheDefaultOnlyWhenAbsentAndBuildsEachListedSword() throws Exception {
		start(null);
		try (InputStream original = getClass().getResourceAsStream("/data.yml")) {
			assertEquals(new String(original.readAllBytes()), Files.readString(dataFile.toPath()));
		}
		assertEquals(Set.of("Stormbringer", "Venomfang"), CustomItemsCommand.CustomItems.keySet());

		// The file now exists, so start-up keeps the written text instead of copying the default.
		start(DATA);
		assertEquals(DATA, Files.readString(dataFile.toPath()));
		assertEquals(Set.of("Blade", "Bolt", "Plain"), CustomItemsCommand.CustomItems.keySet());
		// A sword without lore gets two blank lines and then current/maximum durability, here 5/5.
		assertEquals(List.of("", "", "5/5"), CustomItemsCommand.CustomItems.get("Plain").getItemMeta().getLore());
	}

	@Test
	void listSendsEachNameAndOtherwiseTheUsage() throws Exception {
		start(DATA);
		Sender sender = new Sender(true);
		StandInServer.dispatch(sender, "/ci list");
		// Compared as sets because the order of the names is not asserted; §a is the green code.
		assertEquals(Set.of("§aBlade", "§aBolt", "§aPlain"), Set.copyOf(sender.got));

		for (String line : List.of("/ci", "/ci fly")) {
			sender.got.clear();
			StandInServer.dispatch(sender, line);
			assertEquals(List.of("§6CustomItems Subcommands", "§9Give Usage: /ci Give <Item> <Player>", "§9List Usage: /ci list"), sender.got);
		}

		Sender stranger = new Sender(false);
		StandInServer.dispatch(stranger, "/ci list");
		// Without ci.give, /ci list sends no reply at all.
		assertEquals(List.of(), stranger.got);
	}

	@Test
	void giveHandsTheBuiltSwordToTheSenderOrTheNamedPlayer() throws Exception {
		start(DATA);
		ItemStack blade = holding("Blade").getInventory().getItemInMainHand();
		ItemMeta meta = blade.getItemMeta();
		assertEquals(Material.IRON_SWORD, blade.getType());
		assertEquals("§cBlade", meta.getDisplayName());
		// The first part matches durability: 2. The last part is the one that wear lowers, as the
		// durability test shows.
		assertEquals("2,3,2", data(blade, "duribility"));
		// Configured lore comes first, with & codes turned into §. Then come two blank lines and
		// current/maximum durability.
		assertEquals(List.of("§7Sharp", "", "", "2/2"), meta.getLore());
		assertEquals(7, meta.getCustomModelData());
		Map<Attribute, List<AttributeModifier>> modifiers = meta.getAttributeModifiers();
		assertEquals(6, modifiers.get(Attribute.GENERIC_ATTACK_DAMAGE).get(0).amount());
		assertEquals(1.5, modifiers.get(Attribute.GENERIC_ATTACK_SPEED).get(0).amount());
		// speed 20 becomes a 0.2 modifier, which is the configured value divided by 100.
		assertEquals(0.2, modifiers.get(Attribute.GENERIC_MOVEMENT_SPEED).get(0).amount());
		assertEquals(2, modifiers.get(Attribute.GENERIC_MAX_HEALTH).get(0).amount());
		modifiers.values().forEach(list -> assertEquals(EquipmentSlot.HAND, list.get(0).slot()));
		// Abilities appear in file order, separated by commas, each name followed by its
		// %key=value options.
		assertEquals("lightningstrike%strikes=2%damage=2.5%fakestrikes=3,vampirism%healthtaken=50"
				+ ",potioneffect%type=wither%duration=3%amplifier=1", data(blade, "HitAbility"));
		// This holds itemupdateversion and the sword name; the left-click swap test works against
		// it.
		assertEquals("2,Blade", data(blade, "UpdateKeys"));

		Player alex = StandInServer.join("Alex", false);
		// The console can give to another player, and an unknown name hands nothing over.
		StandInServer.dispatch(StandInServer.CONSOLE, "/ci give Nope Alex");
		assertEquals(Material.AIR, alex.getInventory().getItemInMainHand().getType());
		StandInServer.dispatch(StandInServer.CONSOLE, "/ci give Plain Alex");
		assertEquals("Plain", alex.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
	}

	@Test
	void reloadReadsTheEditedDataFile() throws Exception {
		start(DATA);
		// Lists Extra first, bumps Blade's version from 2 to 3 and appends an Extra entry under
		// Swords.
		Files.writeString(dataFile.toPath(), DATA.replace("[Blade,", "[Extra, Blade,").replace("itemupdateversion: 2", "itemupdateversion: 3")
				+ "  Extra: {name: Extra, material: bow}\n");
		StandInServer.dispatch(StandInServer.CONSOLE, "/ci reload");
		assertTrue(CustomItemsCommand.CustomItems.containsKey("Extra"));
		// Sword.updatecodes holds the newly built item for each name, so Blade now carries version
		// 3.
		assertEquals("3,Blade", data(Sword.updatecodes.get("Blade"), "UpdateKeys"));
	}

	@Test
	void aHitRunsTheSwordsAbilities() throws Exception {
		start(DATA);
		Player steve = holding("Blade");
		steve.setHealth(10);
		LivingEntity target = hit(steve, 8);
		assertEquals(2, steve.getWorld().getStrikes(target.getLocation()));
		assertEquals(3, steve.getWorld().getEffectStrikes(target.getLocation()));
		// The hit's own 8 damage is not applied to the target, so only the strikes lower its
		// health from 20.
		assertEquals(15, target.getHealth(), "2.5 damage for each of 2 strikes");
		// Vampirism with healthtaken 50 returns half of the 8 damage: 10 + 4 = 14.
		assertEquals(14, steve.getHealth());
		// A duration of 3 becomes 60 ticks, at 20 per second, and amplifier 1 is kept as
		// configured.
		assertEquals(List.of(new PotionEffect(PotionEffectType.WITHER, 60, 1, true)), List.copyOf(target.getActivePotionEffects()));

		// Healing that would come within 1 of max health sets it to max health, the sword's +2 included.
		steve.setHealth(17);
		// 17 + 4 = 21 is within 1 of the 22 maximum, so health becomes 22.
		hit(steve, 8);
		assertEquals(22, steve.getHealth());

		// One strike is the default.
		StandInServer.dispatch(steve, "/ci give Bolt");
		target = hit(steve, 8);
		assertEquals(1, steve.getWorld().getStrikes(target.getLocation()));
		assertEquals(3, steve.getWorld().getEffectStrikes(target.getLocation()));
	}

	@Test
	void breaksAndHitsSpendDurabilityOutsideCreative() throws Exception {
		start(DATA);
		Player steve = holding("Blade");
		// One break spends one point, taking durability from 2 to 1, and the fourth lore line
		// follows.
		Bukkit.getPluginManager().callEvent(new BlockBreakEvent(steve));
		ItemStack held = steve.getInventory().getItemInMainHand();
		assertEquals("2,3,1", data(held, "duribility"));
		assertEquals("1/2", held.getItemMeta().getLore().get(3));
		// One more point brings Blade to 0, and the item leaves the hand as AIR.
		hit(steve, 1);
		assertEquals(Material.AIR, steve.getInventory().getItemInMainHand().getType());
		// The empty hand left behind has no meta: breaking, hitting and clicking pass it over.
		Bukkit.getPluginManager().callEvent(new BlockBreakEvent(steve));
		hit(steve, 1);
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR));

		StandInServer.dispatch(steve, "/ci give Blade");
		steve.setGameMode(GameMode.CREATIVE);
		Bukkit.getPluginManager().callEvent(new BlockBreakEvent(steve));
		hit(steve, 1);
		assertEquals("2,3,2", data(steve.getInventory().getItemInMainHand(), "duribility"));

		PlayerItemDamageEvent custom = new PlayerItemDamageEvent(steve.getInventory().getItemInMainHand(), 1);
		PlayerItemDamageEvent vanilla = new PlayerItemDamageEvent(new ItemStack(Material.IRON_SWORD), 1);
		Bukkit.getPluginManager().callEvent(custom);
		Bukkit.getPluginManager().callEvent(vanilla);
		// Vanilla wear is set to 0 only for the plug-in's item; a plain iron sword keeps its 1.
		assertEquals(0, custom.getDamage());
		assertEquals(1, vanilla.getDamage());
	}

	@Test
	void aLeftClickInTheAirSwapsAnOlderVersion() throws Exception {
		start(DATA);
		Player steve = holding("Blade");
		Bukkit.getPluginManager().callEvent(new BlockBreakEvent(steve));
		ItemStack held = steve.getInventory().getItemInMainHand();
		// The held item's version 2 equals the current one, so the worn item stays in hand.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR));
		assertEquals("2,3,1", data(held, "duribility"), "the same version stays");

		ItemMeta meta = held.getItemMeta();
		// Writing version 1 makes the held Blade look older than the built one.
		meta.getPersistentDataContainer().set(new NamespacedKey(plugin, "UpdateKeys"), PersistentDataType.STRING, "1,Blade");
		held.setItemMeta(meta);
		// A right click leaves even an older item in place.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		assertEquals("1,Blade", data(steve.getInventory().getItemInMainHand(), "UpdateKeys"));
		// A left click swaps in the current build, so durability is back to full.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR));
		held = steve.getInventory().getItemInMainHand();
		assertEquals("2,Blade", data(held, "UpdateKeys"));
		assertEquals("2,3,2", data(held, "duribility"));
	}
}
