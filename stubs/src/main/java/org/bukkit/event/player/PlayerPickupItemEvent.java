// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public record PlayerPickupItemEvent(org.bukkit.entity.Player getPlayer) {}
