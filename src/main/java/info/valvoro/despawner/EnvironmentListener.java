/*
 * Turns player actions into activity for the idle kicker and throttles mob spawners. Each activity
 * handler resets the player's count in Idle.time to 0 when its Activity.* config flag is true.
 * Join seeds both the count and the last known location, and quit or kick drops both entries.
 * Spawner spawns are either cancelled outright or let through at a configured percentage.
 */
package info.valvoro.despawner;

import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class EnvironmentListener implements Listener {
	
	/**
	 * Shared across spawner events; supplies the roll for the Spawners.Limit percentage.
	 */
	Random randomGenerator = new Random();
	public Functions functions = new Functions();
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		// This event can fire off the server thread; Idle.time is a ConcurrentHashMap, which
		// accepts puts from several threads.
		if(Despawner.plugin.getConfig().getBoolean("Activity.Chat")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Seeding the location lets Idle's movement check compare against the join position on its
		// first run; players with no time entry are never counted toward a kick.
		Idle.time.put(e.getPlayer(), 0);
		Idle.location.put(e.getPlayer(), e.getPlayer().getLocation());
	}

	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		// Removing both entries stops Idle from checking or kicking a player who is no longer
		// online.
		Idle.time.remove(e.getPlayer());
		Idle.location.remove(e.getPlayer());
	}
    @EventHandler
    public void onPlayerKick(PlayerKickEvent e) {
        Idle.time.remove(e.getPlayer());
        Idle.location.remove(e.getPlayer());
    }
	@EventHandler
	public void onPlayerBlockBreak(BlockBreakEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.BlockBreak")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.Interaction")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.EntityInteraction")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onItemHeldChange(PlayerItemHeldEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.HandItemChange")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onPlayerBedLeave(PlayerBedLeaveEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.BedLeave")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.SneakToggle")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.ItemDrop")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.ItemPickUp")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.BlockPlace")) {
			Idle.time.put(e.getPlayer(), 0);
		}
	}

	@EventHandler
	public void onEntityDie(EntityDeathEvent e) {
		if(Despawner.plugin.getConfig().getBoolean("Activity.MobKill")) {
			// getKiller is null when the entity did not die to a player, so only player kills
			// count as activity.
			Player p = e.getEntity().getKiller();
			if(p != null) {
				Idle.time.put(p, 0);
			}
		}
	}


    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent e){
        if(e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER){
            // With spawners disabled, every spawner spawn is cancelled whatever the limit.
            if(!Despawner.plugin.getConfig().getBoolean("Spawners.Enabled")){
                e.setCancelled(true);
                return;
            }else if(Despawner.plugin.getConfig().getInt("Spawners.Limit") < 100){
                int chance = Despawner.plugin.getConfig().getInt("Spawners.Limit");
                // rnd is uniform over 1..100; with Limit 30 a spawn survives only for rnd 1..30,
                // that is 30 of 100 rolls or 30%, and a limit of 0 or below cancels them all.
                int rnd = randomGenerator.nextInt(100) + 1;
                if(rnd > chance){
                    //Only 'Spawners.Limit' percent of spawner spawns get through
                    e.setCancelled(true);
                    return;
                }
            }
        }
    }
}
