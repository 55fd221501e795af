/*
 * Enables the plugin without the PlaceholderAPI stub. It then checks the SEVERE log entry, that
 * %telriria_counter% stays unexpanded, and which commands run while ticking.
 */
package telriria.telriria;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.*;

public class NoPlaceholderTest {

    private static final List<String> log = new ArrayList<>();

    @BeforeClass
    public static void enable() throws Exception {
        File config = new File("target/TelriRia/config.yml");
        config.getParentFile().mkdirs();
        // The weights [0, 1] leave only "say second" able to run.
        Files.writeString(config.toPath(), "interval: 1\nprobability: [0, 1]\ncmds: [say first, say second]");
        Bukkit.getLogger().setFilter(record -> log.add(record.getLevel() + " " + record.getMessage()));
        Bukkit.getPluginManager().enablePlugin(new File("target/classes"));
        config.delete();
    }

    @Test
    public void logsSevereWithoutPlaceholderApi() {
        assertTrue(log.contains("SEVERE PlaceholderAPI is missing"));
        // No expansion was registered, so the stub returns the text unchanged.
        assertEquals("%telriria_counter%", PlaceholderAPI.setPlaceholders(null, "%telriria_counter%"));
    }

    @Test
    public void runsWeightedCommandAtZeroThenEveryFiveSeconds() {
        // 3200 ticks are 160 s at 20 ticks per second; "say" is not a registered command, so each
        // run logs an INFO "Unknown command" line through the console sender.
        for (int i = 0; i < 160 * 20; i++)
            BukkitRunnable.tick();
        assertEquals(Collections.nCopies(21, "INFO Unknown command: say second"), log.subList(3, log.size()));
    }
}
