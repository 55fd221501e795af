/*
 * Enables the PlaceholderAPI stub and then the plugin with a fresh default config, and checks the
 * counter placeholder, the log and the reset command. NAME_ASCENDING fixes the test order because
 * all the tests share one plugin and one tick count, so the first test's 20 ticks and its
 * updateCounter call happen before the reset test runs.
 */
package telriria.telriria;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.*;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TelriRiaTest {

    private static final File CONFIG = new File("target/TelriRia/config.yml");
    private static final List<String> log = new ArrayList<>();
    private static TelriRia plugin;

    @BeforeClass
    public static void enable() throws Exception {
        // Deleted so that saveDefaultConfig must copy the bundled file, which
        // enablesWithDefaultConfig then finds.
        CONFIG.delete();
        Bukkit.getLogger().setFilter(record -> log.add(record.getMessage()));
        Bukkit.getPluginManager().enablePlugin(new File("stubs/placeholderapi"));
        plugin = (TelriRia) Bukkit.getPluginManager().enablePlugin(new File("target/classes"));
    }

    @Test
    public void counterShowsTimeLeft() {
        assertEquals("Resetting...", PlaceholderAPI.setPlaceholders(null, "%telriria_counter%"));
        for (int i = 0; i < 20; i++)
            BukkitRunnable.tick();
        assertEquals("59m 59s", PlaceholderAPI.setPlaceholders(null, "%telriria_counter%"));
        // 3725 s is 3600 + 120 + 5, which gives 1h 2m 5s.
        plugin.getCountDown().updateCounter(3725);
        assertEquals("1h 2m 5s", plugin.getCountDown().getCounter());
    }

    @Test
    public void enablesWithDefaultConfig() {
        assertEquals(List.of("Enabling TelriRia", "TelriRia enabled"), log);
        assertTrue(CONFIG.exists());
    }

    @Test
    public void resetCommandRestartsCountdown() {
        List<String> answers = new ArrayList<>();
        Bukkit.dispatchCommand(answers::add, "telriria reset");
        for (int i = 0; i < 20; i++)
            BukkitRunnable.tick();
        assertEquals("59m 29s", plugin.getCountDown().getCounter());
        Bukkit.dispatchCommand(answers::add, "telriria");
        // Only the bare command failed, so the usage text is the only reply; reset sends nothing.
        assertEquals(List.of("/telriria reset"), answers);
    }
}
