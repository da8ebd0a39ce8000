// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * getWorld is a world name string here; Bukkit returns a World.
 */
public record Location(String getWorld, double x, double y, double z) {
    public double distance(Location o) {
        if (!getWorld.equals(o.getWorld)) throw new IllegalArgumentException();
        return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z);
    }
}
