// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public record PlayerDropItemEvent(org.bukkit.entity.Player getPlayer) {}
