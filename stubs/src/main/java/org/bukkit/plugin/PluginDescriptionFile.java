// Stand-in for the Bukkit API: name and version from plugin.yml.
package org.bukkit.plugin;

public record PluginDescriptionFile(String getName, String getVersion) {}
