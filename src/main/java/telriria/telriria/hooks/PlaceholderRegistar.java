/*
 * Acts as a PlaceholderAPI expansion with the identifier "telriria". A request for
 * %telriria_counter% returns the counter text of the plugin's countdown. Any other parameter
 * returns null, and PlaceholderAPI then leaves that placeholder unchanged.
 */
package telriria.telriria.hooks;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.OfflinePlayer;

import telriria.telriria.TelriRia;

public class PlaceholderRegistar extends PlaceholderExpansion {

    private static final String IDENTIFIER = "telriria";
    private static final String AUTHOR = "TelriRia";
    private static final String VERSION = "1.0";
    private static final String COUNTER = "counter";

    private final TelriRia plugin;

    public PlaceholderRegistar(TelriRia plugin){
        this.plugin=plugin;
    }

    @Override
    public String getIdentifier(){
        return IDENTIFIER;
    }

    @Override
    public String getAuthor(){
        return AUTHOR;
    }

    @Override
    public String getVersion(){
        return VERSION;
    }

    @Override
    public String onRequest(OfflinePlayer player, String params){
        // The player is ignored, so every viewer sees the same countdown text.
        return params.equals(COUNTER) ? plugin.getCountDown().getCounter() : null;
    }
}
