// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public abstract class JavaPlugin {
    private PluginDescriptionFile description;
    private FileConfiguration config;
    private boolean enabled;

    public abstract void onEnable();

    public abstract void onDisable();

    public void init(PluginDescriptionFile description, FileConfiguration config) {
        this.description = description;
        this.config = config;
    }

    public Server getServer() { return Bukkit.getServer(); }

    public PluginDescriptionFile getDescription() { return description; }

    /**
     * Returns the plugin manager here; in Bukkit this gives the PluginLoader that loaded the
     * plugin.
     */
    public PluginManager getPluginLoader() { return getServer().getPluginManager(); }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) onEnable(); else onDisable();
        }
    }

    public FileConfiguration getConfig() { return config; }

    public void saveConfig() { config.save(); }
}
