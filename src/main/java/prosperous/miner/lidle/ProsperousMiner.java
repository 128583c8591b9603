package prosperous.miner.lidle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ProsperousMiner extends JavaPlugin implements Listener
{
    // Plugin global static final variables
	public static final String PLUGIN_NAME = "ProsperousMiner";
	public static final String PLUGIN_VERSION = "v1.6.1";

    // Permission list variable
	public static List<Permission> permissionList = new ArrayList<Permission>();

    // Constant variables
	public static final int PERMISSION_AMOUNT = 4;

    public static final String RESET_PERMISSION = "prosperous.miner.reset";
	public Permission resetPermission = new Permission(RESET_PERMISSION);

    public static final String TOGGLE_PERMISSION = "prosperous.miner.toggle";
	public Permission togglePermission = new Permission(TOGGLE_PERMISSION);

	public static final String DOUBLEXP_PERMISSION = "prosperous.miner.doublexp";
	public Permission doublexpPermission = new Permission(DOUBLEXP_PERMISSION);

	public static final String XP_PERMISSION = "prosperous.miner.xp";
	public Permission xpPermission = new Permission(XP_PERMISSION);

    /**
     * Read when the plugin object is constructed and on reset; the toggle command keeps this field
     * and the config key in step.
     */
    public boolean doubleXP = getConfig().getBoolean("doubleXP");

    @Override
    public void onEnable()
    {
        getLogger().info(PLUGIN_NAME + " " + PLUGIN_VERSION + " enabled");

       // Setup all the event handlers
        new EventHandlers(this);

        // Init the permissions
        initPermission();

        // Register all permissions
        PluginManager pm = getServer().getPluginManager();
        // PERMISSION_AMOUNT must match the number of entries initPermission adds, or get() runs
        // past the list or leaves some permissions unregistered.
        for (int i = 0; i < PERMISSION_AMOUNT; i++)
        {
            pm.addPermission(permissionList.get(i));
        }

        // Init the config file
        initConfig();
    }

    @Override
    public void onDisable()
    {
        getLogger().info(PLUGIN_NAME + " " + PLUGIN_VERSION + " disabled");
    }

    @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Resets the config to its defaults
		if (cmd.getName().equalsIgnoreCase("pmreset"))
        {
            // If sender is player
			if (sender instanceof Player)
            {
                // Checks for perms
                Player p = (Player) sender;
				// Returning false makes Bukkit show the command's usage text. Console senders skip
				// this check.
				if (!(p.hasPermission(resetPermission)))
                {
					return false;
				}
			}

            // Gets the config file and removes it
			File configFile = new File(this.getDataFolder(), "config.yml");
			// The file is deleted first because saveDefaultConfig only writes when no file exists;
			// reloadConfig then swaps the in-memory config for the fresh defaults.
			configFile.delete();
			this.saveDefaultConfig();
			this.reloadConfig();
			doubleXP = getConfig().getBoolean("doubleXP");

            sender.sendMessage("Config reset!");
            return true;
        }
		else if (cmd.getName().equalsIgnoreCase("toggledoublexp"))
        {
            if (sender instanceof Player)
            {
                // Checks for perms
                Player p = (Player) sender;
                if (!(p.hasPermission(togglePermission)))
                {
                    return false;
                }
            }
            // The flag is flipped first, then written to the config so the new state survives a
            // restart.
            doubleXP = !doubleXP;

            if (doubleXP)
            {
                getConfig().set("doubleXP", true);
                saveConfig();
                getServer().broadcastMessage(ChatColor.RED + sender.getName() + " has enabled double xp!");
            }
            else
            {
                getConfig().set("doubleXP", false);
                saveConfig();
                getServer().broadcastMessage(ChatColor.RED + sender.getName() + " has disabled double xp!");
            }
            return true;
        }

        // Nothing happened
		return false;
	}

    // Creates config if it doesn't exist
    public void initConfig()
    {
        // copyDefaults fills keys missing from the loaded config with the bundled defaults;
        // saveDefaultConfig writes the bundled file only if none exists yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }


    // Adds permissions to a list of perms, used for throwing into the server
    public void initPermission()
    {
        // Order matters only to the registration loop, which reads the first PERMISSION_AMOUNT
        // entries.
        permissionList.add(resetPermission);
        permissionList.add(doublexpPermission);
        permissionList.add(xpPermission);
		permissionList.add(togglePermission);
    }
}
