/*
 * Runs every 100 ticks: resets counts for players who moved far enough since the last run, then
 * adds 100 ticks to each tracked, non-exempt player's count and kicks those at or over the limit.
 * time and location are static maps shared with EnvironmentListener and Functions.
 */
package info.valvoro.despawner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Idle implements Runnable {

    static ConcurrentHashMap<Player, Integer> time = new ConcurrentHashMap<Player, Integer>();
    static HashMap<Player, Location> location = new HashMap<Player, Location>();
    public Functions functions = new Functions();

    @Override
    public void run() {
        if(!Despawner.plugin.getConfig().getBoolean("IdleKick.Enabled")) {
            return;
        }
        if(Despawner.plugin.getConfig().getBoolean("Activity.Movement")) {
            for(Player p : location.keySet()) {
                // A world change counts as movement, and the short-circuit keeps distance from
                // being called across worlds; otherwise moving at least MinMovementDist blocks
                // resets the count.
                if(!p.getLocation().getWorld().equals(location.get(p).getWorld()) || p.getLocation().distance(location.get(p)) >= Despawner.plugin.getConfig().getDouble("Activity.MinMovementDist")) {
                    time.put(p, 0);
                }
                // Stored every run, so distance is measured per 5-second interval, not from where
                // the player went idle.
                location.put(p, p.getLocation());
            }
        }
        // Iterate over a copy, kicking removes the player from the map
        for(Player p : new ArrayList<Player>(time.keySet())) {
            if(!p.hasPermission("despawner.idlekick.exempt")) {
                time.merge(p, 100, Integer::sum);
                try {
                    // IdleKick.Time is seconds times 20 ticks: with 300 the limit is 6000, reached
                    // after 60 runs, about 5 minutes without activity.
                    if(time.get(p) >= (Despawner.plugin.getConfig().getInt("IdleKick.Time") * 20)) {
                        functions.kick(p);
                    }
                } catch (Exception e) {
                    Despawner.plugin.logger.info("IdleAfter Error: " + e);
                }
            }
        }
    }
}
