// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.net.*;
import java.util.*;
import org.bukkit.*;

public class Player {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private Location location = new Location("world", 0, 0, 0);

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public InetSocketAddress getAddress() { return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0); }

    public Location getLocation() { return location; }

    /**
     * Fires no event here; Bukkit's teleport fires a cancellable PlayerTeleportEvent.
     */
    public void teleport(Location location) { this.location = location; }

    public boolean hasPermission(String node) { return permissions.contains(node); }

    public void addPermission(String node) { permissions.add(node); }

    public void kickPlayer(String message) { Bukkit.getServer().kick(this, message); }
}
