// Stand-in for the Bukkit server.
package org.bukkit.plugin;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

    private final Set<String> enabled = new HashSet<>();
    private final Map<String, Command> commands = new HashMap<>();

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Loads and enables from a file with no dependency checks; in Bukkit, loadPlugin takes the
     * file and enablePlugin takes a plugin that is already loaded.
     */
    public JavaPlugin enablePlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.setDataFolder(new File(file.getAbsoluteFile().getParent(), name));
        plugin.onEnable();
        enabled.add(name);
        return plugin;
    }
}
