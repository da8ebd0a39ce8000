// Stand-in for the Bukkit API.
package org.bukkit.event.block;

public record BlockPlaceEvent(org.bukkit.entity.Player getPlayer) {}
