// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public record PlayerToggleSneakEvent(org.bukkit.entity.Player getPlayer) {}
