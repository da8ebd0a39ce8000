/*
 * Plugin entry point: on enable it stores itself in a static field that the other classes use for
 * config and logging, starts the repeating Idle task, registers the listener and writes default
 * config values. It then validates the config and disables itself if validation fails. On disable
 * it cancels its scheduled tasks.
 */
package info.valvoro.despawner;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Despawner extends JavaPlugin {
    public final Logger logger = Logger.getLogger("Minecraft");
    public EnvironmentListener pListener = new EnvironmentListener();
    public Functions functions = new Functions();
    /**
     * Assigned in onEnable; Idle, Functions and EnvironmentListener read the config through it, so
     * it must be set before the scheduled task first runs.
     */
    public static Despawner plugin;

    @Override
    public void onEnable() {
        this.plugin = this;
        // Delay of 1 tick, then every 100 ticks (5 seconds at 20 ticks per second); Idle adds this
        // same 100 to each player's idle count on each run.
        Bukkit.getScheduler().runTaskTimer(plugin, new Idle(), 1L, 100L);
        //Register our events
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(pListener, this);
        //Get the plugins name and version
        PluginDescriptionFile pdffile = this.getDescription();
        //Copy the default values into the config and save it
        getConfig().options().copyDefaults(true);
        saveConfig();
        logger.info("[" + pdffile.getName() + "] Checking Config..");
        // Any result other than GOOD is an error message, which is logged before the plugin
        // disables itself.
        if(!functions.CheckConfig().equalsIgnoreCase("GOOD")){
            logger.info("[" + pdffile.getName() + "] " + functions.CheckConfig());
            this.getPluginLoader().disablePlugin(this);
        }else{
            logger.info("[" + pdffile.getName() + "] Config Okay!");
            logger.info("[" + pdffile.getName() + "] " + pdffile.getName() + " v" + pdffile.getVersion() + " has been enabled!");
        }
    }
    @Override
    public void onDisable() {
        //Get the plugins name and version
        PluginDescriptionFile pdffile = this.getDescription();
        Bukkit.getScheduler().cancelTasks(this);
        //Inform all it worked!
        logger.info("[" + pdffile.getName() + "] " + pdffile.getName() + " v" + pdffile.getVersion() + " has been disabled!");
    }
}
