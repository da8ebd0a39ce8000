/*
 * Helpers for config validation, numeric string checks and the idle kick itself, all reading
 * config through the Despawner.plugin static.
 */
package info.valvoro.despawner;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Functions{
    final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Returns GOOD or the message for the first failing key, checked in the order IdleKick.Time,
     * Activity.MinMovementDist, Spawners.Limit; when IdleKick.Enabled is false nothing is checked
     * and GOOD is returned.
     */
    public String CheckConfig(){
        FileConfiguration c = Despawner.plugin.getConfig();
        if(c.getBoolean("IdleKick.Enabled")){
            if(!isInt(c.getString("IdleKick.Time"))){
                return "ERROR: Error in config! Error at \"IdleKick.Time\": " + c.getString("IdleKick.Time") + " not a number";
            }else if(!isDouble(c.getString("Activity.MinMovementDist"))){
                return "ERROR: Error in config! Error at \"Activity.MinMovementDist\": " + c.getString("Activity.MinMovementDist") + " not a number";
            }else if(!isInt(c.getString("Spawners.Limit"))){
                return "ERROR: Error in config! Error at \"Spawners.Limit\": " + c.getString("Spawners.Limit") + " not a number";
            }
        }
        return "GOOD";
    }

    /**
     * True only for text Integer.parseInt accepts, so "10" passes and "10.5" fails.
     */
    public boolean isInt(String input)
    {
        try
        {
            Integer.parseInt(input);
            return true;
        }
        catch(NumberFormatException nFE)
        {
            return false;
        }
    }
    public boolean isDouble(String input)
    {
        try
        {
            Double.parseDouble(input);
            return true;
        }
        catch(NumberFormatException nFE)
        {
            return false;
        }
    }
    public void kick(Player p) {
        p.kickPlayer(Despawner.plugin.getConfig().getString("IdleKick.KickMessage"));
        // Removing the idle count stops later Idle runs from counting or kicking this player
        // again.
        Idle.time.remove(p);
        logger.info(p.getName() + "[" + p.getAddress() + "] has been kicked due to idling");
    }
}
