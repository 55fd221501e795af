/*
 * Handles the plugin's command: only a first argument of exactly "reset" restarts the countdown
 * and returns true, and anything else returns false, which makes the server show the usage text.
 */
package telriria.telriria.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import telriria.telriria.TelriRia;

public class TelriRiaCommand implements CommandExecutor {

    private static final int ARGUMENT_INDEX = 0;
    private static final String RESET = "reset";

    private final TelriRia plugin;

    public TelriRiaCommand(TelriRia plugin){
        this.plugin=plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        // The length is compared with ARGUMENT_INDEX (0) first, so a bare command fails before
        // args[0] is read.
        if(args.length == ARGUMENT_INDEX || !args[ARGUMENT_INDEX].equals(RESET))
            return false;
        plugin.getCountDown().resetTimer();
        return true;
    }
}
