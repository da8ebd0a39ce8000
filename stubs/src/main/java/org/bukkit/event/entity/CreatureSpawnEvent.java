// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

public class CreatureSpawnEvent {
    /**
     * Only two of Bukkit's many spawn reasons.
     */
    public enum SpawnReason { SPAWNER, NATURAL }

    private final SpawnReason reason;
    private boolean cancelled;

    public CreatureSpawnEvent(SpawnReason reason) { this.reason = reason; }

    public SpawnReason getSpawnReason() { return reason; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
