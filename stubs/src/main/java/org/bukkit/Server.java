// Stand-in for a Bukkit server: enables the plug-in that plugin.yml names, runs console lines, disables it.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Map<String, String>> commands;
	public final String pluginName;
	public final JavaPlugin plugin;
	private final CommandSender console = () -> "CONSOLE";

	// The plug-in finds its server here while it is constructed.
	public static Server loading;

	public Server() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		pluginName = (String) description.get("name");
		loading = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.line(in.nextLine().split(" "));
		}
		server.plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only the console gets the message here, unlike Bukkit, which also sends it to every online
	 * player with the broadcast permission.
	 */
	public void broadcastMessage(String message) {
		console.sendMessage(message);
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public void line(String... words) {
		try {
			CommandSender sender = words[0].equals("console") ? console : player(words[0]);
			String word = words[1];
			if (word.equals("grant")) {
				((Player) sender).permissions.add(words[2]);
			} else if (word.equals("break")) {
				BlockBreakEvent event = new BlockBreakEvent(new Block(Material.valueOf(words[2])), (Player) sender,
						Integer.parseInt(words[3]));
				pluginManager.callEvent(event);
				System.out.println(event.getExpToDrop() + " XP drops");
			} else if (word.equals("kill")) {
				LivingEntity victim = words[2].matches("[A-Z_]+") ? new LivingEntity(EntityType.valueOf(words[2]))
						: player(words[2]);
				victim.killer = sender instanceof Player ? (Player) sender : null;
				EntityDeathEvent event = new EntityDeathEvent(victim, Integer.parseInt(words[3]));
				pluginManager.callEvent(event);
				System.out.println(event.getDroppedExp() + " XP drops");
			} else if (!commands.containsKey(word)) {
				System.out.println("Unknown command: " + word);
			} else if (!plugin.onCommand(sender, new Command(word), word, Arrays.copyOfRange(words, 2, words.length))) {
				sender.sendMessage(commands.get(word).get("usage").replace("<command>", word));
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
