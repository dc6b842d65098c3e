/*
 * Loads data.yml from the data folder into the static customConfig, copying the bundled default
 * only on first start. It then registers the swords, the two listeners and the /ci executor, which
 * gets this plug-in through setMain.
 */
package net.welrotec.customitems;

import java.io.File;
import java.io.IOException;

import net.welrotec.customitems.Registers.Sword;
import net.welrotec.customitems.events.Abilitys;
import net.welrotec.customitems.events.duribilityEvent;
import net.welrotec.customitems.managers.CustomItemsCommand;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server starts: loads data.yml, registers the swords, the listeners and /ci.
 */
public class CustomItemsMain extends JavaPlugin {
	public CustomItemsMain instance;
	public static FileConfiguration customConfig;
	public static File customConfigFile;

	@Override
	public void onEnable() {
		instance = this;
		customConfigFile = new File(getDataFolder(), "data.yml");
		if(!customConfigFile.exists()) {
			saveResource("data.yml", false);
		}
		customConfig = new YamlConfiguration();
		try {
			customConfig.load(customConfigFile);
		} catch (IOException | InvalidConfigurationException e1) {
			e1.printStackTrace();
		}
		Sword.registerSwords(this);
		Bukkit.getPluginManager().registerEvents(new Abilitys(this), this);
		Bukkit.getPluginManager().registerEvents(new duribilityEvent(this), this);
		CustomItemsCommand command = new CustomItemsCommand();
		command.setMain(this);
		// plugin.yml must declare ci, because getCommand gives null for an undeclared command.
		getCommand("ci").setExecutor(command);
	}
}
