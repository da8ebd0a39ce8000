// Stand-in for the Bukkit API.
package org.bukkit.entity;

public record LivingEntity(Player getKiller) {}
