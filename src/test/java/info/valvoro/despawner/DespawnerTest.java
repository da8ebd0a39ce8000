/*
 * Checks the Despawner plugin end to end by loading its compiled classes from target/classes into
 * the stub Server and driving players with text lines such as join, tick, move and spawn. Each
 * case calls start first, which writes the config, clears the static Idle maps, resets the
 * captured output and builds a fresh server. The Idle maps are static, so without clearing them
 * one case's players would leak into the next. Assertions read alice's entry in Idle.time as her
 * idle count, or compare everything the server printed as one string.
 */
package info.valvoro.despawner;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.Test;

public class DespawnerTest {
    /**
     * Collects the kick and spawn lines the stub server prints, so tests can compare them exactly.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private Despawner plugin;

    /**
     * The config must be on disk before load, because the stub reads config.yml only once, when it
     * builds the plugin's configuration; the path is the Despawner folder under the plugins folder
     * that load is given.
     */
    private File start(String config) throws Exception {
        File file = new File("target/test-plugins/Despawner/config.yml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), config.getBytes());
        Idle.time.clear();
        Idle.location.clear();
        out.reset();
        server = new Server(new PrintStream(out, true));
        plugin = (Despawner) server.load(new File("target/classes"), new File("target/test-plugins"));
        return file;
    }

    private String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    /**
     * Unboxing throws NullPointerException if alice has no entry.
     */
    private int idle() {
        return Idle.time.get(server.getPlayer("alice"));
    }

    @Test
    public void enableWritesDefaults() throws Exception {
        String written = new String(Files.readAllBytes(start("Spawners:\n  Limit: 7\n").toPath()));
        assertTrue(plugin.isEnabled() && written.contains("Limit: 7") && written.contains("ItemPickUp"));
    }

    @Test
    public void badConfigDisables() throws Exception {
        for (String key : new String[] {"IdleKick.Time", "Activity.MinMovementDist"}) {
            // Turns the dotted key into nested YAML, so IdleKick.Time becomes an IdleKick section
            // that holds Time: abc.
            start(key.replace(".", ":\n  ") + ": abc\n");
            run("join alice", "tick 200");
            // An empty Idle.time shows that the join was ignored once the bad value had disabled
            // the plugin.
            assertTrue(plugin.functions.CheckConfig().contains("\"" + key + "\": abc") && !plugin.isEnabled() && Idle.time.isEmpty());
        }
    }

    @Test
    public void disableStopsIdleTask() throws Exception {
        start("");
        int[] otherRuns = {0};
        // A separate task with delay 1 and period 1 runs once on tick 1 and once on each of the
        // 1000 later ticks, 1001 in all, which shows that ticking went on after stop.
        server.runTaskTimer(new Despawner(), () -> otherRuns[0]++, 1, 1);
        run("join alice", "tick 1");
        server.stop();
        run("tick 1000");
        // The count keeps the 100 it had after the first tick, so only the plugin's own task
        // stopped.
        assertTrue(idle() == 100 && otherRuns[0] == 1001);
    }

    @Test
    public void idleKick() throws Exception {
        start("IdleKick:\n  Time: 10\n  KickMessage: Wake up\n");
        // The 100 ticks are too few for a kick, and bob's exemption permission keeps him out of
        // the later kick.
        assertEquals("", run("join alice", "join bob", "perm bob despawner.idlekick.exempt", "tick 100"));
        assertEquals("alice was kicked: Wake up\n", run("tick 1000"));
        start("IdleKick:\n  Enabled: false\n  Time: 10\n");
        assertEquals("", run("join alice", "tick 1000"));
    }

    @Test
    public void activityResetsIdleWhenToggledOn() throws Exception {
        String[] toggles = ("chat Chat break BlockBreak place BlockPlace interact Interaction interactentity EntityInteraction"
                + " held HandItemChange bed BedLeave sneak SneakToggle drop ItemDrop pickup ItemPickUp killmob MobKill").split(" ");
        for (boolean on : new boolean[] {false, true}) {
            String config = "Activity:\n";
            for (int i = 1; i < toggles.length; i += 2) {
                config += "  " + toggles[i] + ": " + on + "\n";
            }
            start(config);
            run("join alice");
            for (int i = 0; i < toggles.length; i += 2) {
                run("tick 100", toggles[i] + " alice");
                // With toggles off nothing resets, so each round of 100 ticks adds 100: toggle i
                // is round i/2 + 1, so the count is 100 + 50i (i = 4 gives 300). With toggles on,
                // each action brings the count back to 0.
                assertEquals(toggles[i], on ? 0 : 100 + 50 * i, idle());
            }
        }
        run("tick 100");
        // A death with no killer must leave the count at the 100 that the ticks added.
        server.getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity(null)));
        assertEquals(100, idle());
    }

    @Test
    public void movementResetsIdle() throws Exception {
        start("Activity:\n  MinMovementDist: 5\n");
        // Each move is 4 blocks, under the minimum of 5, so nothing resets and the count reaches
        // 200.
        run("join alice", "move alice 4 0 0", "tick 1", "move alice 8 0 0", "tick 100");
        assertEquals(200, idle());
        // The step to (8,0,5) is 5 blocks from the last position, enough to restart the count.
        run("move alice 8 0 5", "tick 100");
        assertEquals(100, idle());
        // Without a reset, two more 100-tick rounds would raise 100 to 300, so the expected 200
        // means the change of world counted as movement.
        run("move alice 8 0 5 nether", "tick 200");
        assertEquals(200, idle());
        start("Activity:\n  Movement: false\n");
        // With Movement off, even a 9-block move leaves the count at 200.
        run("join alice", "tick 1", "move alice 9 0 0", "tick 100");
        assertEquals(200, idle());
    }

    @Test
    public void leavingStopsTracking() throws Exception {
        start("");
        run("join alice", "join bob", "quit alice", "kick bob");
        assertTrue(Idle.time.isEmpty() && Idle.location.isEmpty());
    }

    @Test
    public void spawnerLimit() throws Exception {
        // Only a limit of 100 lets the SPAWNER spawn through. A disabled section and a zero limit
        // both cancel it, and NATURAL spawns are allowed in all three cases.
        for (String config : new String[] {"Enabled: false", "Limit: 0", "Limit: 100"}) {
            start("Spawners:\n  " + config + "\n");
            String spawner = config.endsWith("100") ? "allowed" : "cancelled";
            assertEquals("SPAWNER spawn " + spawner + "\nNATURAL spawn allowed\n", run("spawn SPAWNER", "spawn NATURAL"));
        }
    }
}
