// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Server server = Server.loading;
	private final Logger logger = Logger.getLogger(server.pluginName);
	private final File dataFolder = new File("plugins", server.pluginName);
	private final File configFile = new File(dataFolder, "config.yml");
	private final String defaults = new Scanner(getClass().getResourceAsStream("/config.yml"))
			.useDelimiter("\\A").next();
	private FileConfiguration config;

	{
		// Loads the config while the plug-in is built, where Bukkit waits for the first getConfig
		// call.
		reloadConfig();
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(configFile.exists() ? new Yaml().load(new String(Files.readAllBytes(configFile.toPath())))
					: new LinkedHashMap<>(), new Yaml().load(defaults));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		write(new Yaml().dump(config.values));
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			write(defaults);
		}
	}

	private void write(String text) {
		try {
			dataFolder.mkdirs();
			Files.write(configFile.toPath(), text.getBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
