// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public record PlayerKickEvent(org.bukkit.entity.Player getPlayer) {}
