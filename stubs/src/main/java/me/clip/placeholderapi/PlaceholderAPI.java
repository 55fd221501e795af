// Stand-in for PlaceholderAPI.
package me.clip.placeholderapi;

import java.util.*;
import java.util.regex.*;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin implements CommandExecutor {

    public static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");

    public static String setPlaceholders(OfflinePlayer player, String text) {
        return PLACEHOLDER.matcher(text).replaceAll(placeholder -> {
            PlaceholderExpansion expansion = EXPANSIONS.get(placeholder.group(1));
            String value = expansion == null ? null : expansion.onRequest(player, placeholder.group(2));
            return value == null ? placeholder.group() : value;
        });
    }

    @Override
    public void onEnable() {
        getCommand("papi").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 3 || !args[0].equals("parse"))
            return false;
        // args[1] is skipped and null is passed as the player, unlike the real /papi parse, which
        // resolves that player.
        sender.sendMessage(setPlaceholders(null, String.join(" ", Arrays.copyOfRange(args, 2, args.length))));
        return true;
    }
}
