// Stand-in for the Bukkit server.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Logger;

import lombok.Getter;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {

    @Getter
    private static final Logger logger = Logger.getLogger("Minecraft");
    @Getter
    private static final PluginManager pluginManager = new PluginManager();
    @Getter
    private static final CommandSender consoleSender = logger::info;

    /**
     * Void here; Bukkit's version returns a boolean.
     */
    public static void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = pluginManager.getCommand(words[0]);
        if (command == null)
            sender.sendMessage("Unknown command: " + line);
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Real Bukkit has no main; this one runs a console loop and ticks every 50 ms.
     */
    public static void main(String[] args) throws Exception {
        for (String path : args)
            pluginManager.enablePlugin(new File(path));
        var server = Executors.newSingleThreadScheduledExecutor();
        server.scheduleAtFixedRate(BukkitRunnable::tick, 50, 50, TimeUnit.MILLISECONDS);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> server.execute(() -> dispatchCommand(consoleSender, line)));
    }
}
