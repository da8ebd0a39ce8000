// Stand-in for the Bukkit API.
package org.bukkit.event.block;

public record BlockBreakEvent(org.bukkit.entity.Player getPlayer) {}
