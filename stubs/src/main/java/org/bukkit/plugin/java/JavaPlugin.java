// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private String name;
	private File configFile;
	private URL defaults;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/** Called by the server's loader before onEnable. */
	public final void init(String pluginName, File dataFolder, URL defaultConfig, Map<String, PluginCommand> pluginCommands) {
		name = pluginName;
		configFile = new File(dataFolder, "config.yml");
		defaults = defaultConfig;
		commands = pluginCommands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	/** The data folder's config.yml, with the plugin's own config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(configFile, defaults);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public PluginCommand getCommand(String command) {
		return commands.get(command.toLowerCase());
	}
}
