// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

public record EntityDeathEvent(org.bukkit.entity.LivingEntity getEntity) {}
