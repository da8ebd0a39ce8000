// Stand-in for the Bukkit API: a mob, killed by a player or by none.
package org.bukkit.entity;

public record LivingEntity(Player getKiller) {}
