// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public record PlayerInteractEntityEvent(org.bukkit.entity.Player getPlayer) {}
