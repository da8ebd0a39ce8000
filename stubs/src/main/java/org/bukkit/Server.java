// Stand-in for the Bukkit server: runs a plug-in jar, playing its players from typed lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.function.Function;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final Map<String, Function<Player, Object>> EVENTS = Map.ofEntries(
            Map.entry("quit", PlayerQuitEvent::new), Map.entry("chat", AsyncPlayerChatEvent::new),
            Map.entry("break", BlockBreakEvent::new), Map.entry("place", BlockPlaceEvent::new),
            Map.entry("interact", PlayerInteractEvent::new), Map.entry("interactentity", PlayerInteractEntityEvent::new),
            Map.entry("held", PlayerItemHeldEvent::new), Map.entry("bed", PlayerBedLeaveEvent::new),
            Map.entry("sneak", PlayerToggleSneakEvent::new), Map.entry("drop", PlayerDropItemEvent::new),
            Map.entry("pickup", PlayerPickupItemEvent::new),
            Map.entry("killmob", player -> new EntityDeathEvent(new LivingEntity(player))));

    private final List<Map.Entry<JavaPlugin, Runnable>> tasks = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;
    private JavaPlugin plugin;
    private long tick;

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        server.load(new File(args[0]), new File("plugins"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            server.run(line);
        }
        server.stop();
    }

    public JavaPlugin load(File jar, File pluginsFolder) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, String> yaml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass(yaml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new PluginDescriptionFile(yaml.get("name"), yaml.get("version")),
                new FileConfiguration(new File(pluginsFolder, yaml.get("name") + "/config.yml"), loader.getResourceAsStream("config.yml")));
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() { plugin.setEnabled(false); }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Exact, case-sensitive name lookup, unlike Bukkit, which also matches a case-insensitive name
     * prefix.
     */
    public Player getPlayer(String name) { return players.get(name); }

    /**
     * Returns nothing, unlike Bukkit's scheduler, which returns a BukkitTask; tasks run only when
     * a tick line advances the counter.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        long first = tick + delay;
        tasks.add(Map.entry(plugin, () -> {
            if (tick >= first && (tick - first) % period == 0) {
                task.run();
            }
        }));
    }

    public void cancelTasks(JavaPlugin plugin) { tasks.removeIf(task -> task.getKey() == plugin); }

    public void kick(Player player, String message) {
        // Only PlayerKickEvent fires here; on a Bukkit server, a kicked player's disconnect also
        // fires PlayerQuitEvent.
        pluginManager.callEvent(new PlayerKickEvent(player));
        players.remove(player.getName());
        out.println(player.getName() + " was kicked: " + message);
    }

    public void run(String line) {
        String[] words = line.split("\\s+");
        try {
            Player player = getPlayer(words[1]);
            if (words[0].equals("join")) {
                players.put(words[1], player = new Player(words[1]));
                pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (words[0].equals("tick")) {
                for (long end = tick + Long.parseLong(words[1]); tick < end; ) {
                    tick++;
                    for (int i = 0; i < tasks.size(); i++) {
                        tasks.get(i).getValue().run();
                    }
                }
            } else if (words[0].equals("spawn")) {
                CreatureSpawnEvent event = new CreatureSpawnEvent(CreatureSpawnEvent.SpawnReason.valueOf(words[1]));
                pluginManager.callEvent(event);
                out.println(words[1] + " spawn " + (event.isCancelled() ? "cancelled" : "allowed"));
            } else if (player == null) {
                throw new IllegalArgumentException();
            } else if (words[0].equals("kick")) {
                player.kickPlayer("Kicked by the server");
            } else if (words[0].equals("move")) {
                player.teleport(new Location(words.length > 5 ? words[5] : player.getLocation().getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            } else if (words[0].equals("perm")) {
                player.addPermission(words[2]);
            } else {
                pluginManager.callEvent(EVENTS.getOrDefault(words[0], p -> { throw new IllegalArgumentException(); }).apply(player));
                if (words[0].equals("quit")) {
                    players.remove(words[1]);
                }
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            out.println("Not understood (is the player online?): " + line);
        }
    }
}
