// Stand-in for the Bukkit server.
package org.bukkit.command;

import lombok.RequiredArgsConstructor;
import lombok.Setter;

@RequiredArgsConstructor
public class Command {

    private final String usage;
    @Setter
    private CommandExecutor executor;

    /**
     * No permission check, unlike Bukkit's PluginCommand.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args))
            sender.sendMessage(usage);
    }
}
