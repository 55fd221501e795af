/*
 * Reads interval, probability and cmds once, at construction, into final fields with Lombok
 * getters, so later edits to the file do not reach this object.
 */
package telriria.telriria.files;

import java.util.List;

import lombok.Getter;

import telriria.telriria.TelriRia;

@Getter
public class ConfigFile {

    private static final String INTERVAL = "interval";
    private static final String PROBABILITY = "probability";
    private static final String CMDS = "cmds";

    private final int interval;
    private final List<Integer> probability;
    private final List<String> cmds;

    public ConfigFile(TelriRia plugin){
        // Copies the bundled default first, so a first start has a file to read.
        plugin.saveDefaultConfig();
        interval = plugin.getConfig().getInt(INTERVAL);
        probability = plugin.getConfig().getIntegerList(PROBABILITY);
        cmds = plugin.getConfig().getStringList(CMDS);
    }
}
