// Stand-in for the Bukkit server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> timers = new ArrayList<>();

    private long wait;
    private long period;

    /**
     * Void here; Bukkit returns a task and rejects rescheduling.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        timers.add(this);
    }

    public static void tick() {
        for (BukkitRunnable timer : timers)
            if (--timer.wait <= 0) {
                timer.wait = timer.period;
                timer.run();
            }
    }
}
