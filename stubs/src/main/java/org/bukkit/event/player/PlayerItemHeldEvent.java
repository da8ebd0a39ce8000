// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public record PlayerItemHeldEvent(org.bukkit.entity.Player getPlayer) {}
