// Stand-in for the Bukkit server.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import lombok.Setter;
import lombok.SneakyThrows;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    @Setter
    private File dataFolder;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Command getCommand(String name) {
        return Bukkit.getPluginManager().getCommand(name);
    }

    @SneakyThrows
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            Files.copy(getClass().getResource("/config.yml").openStream(), file.toPath());
        }
    }

    @SneakyThrows
    public FileConfiguration getConfig() {
        return new Yaml().loadAs(new FileReader(new File(dataFolder, "config.yml")), FileConfiguration.class);
    }
}
