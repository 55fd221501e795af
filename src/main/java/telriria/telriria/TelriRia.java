/*
 * Starts the plugin. On enable it logs progress, hooks into a placeholder plugin when that plugin
 * is enabled, loads the configuration, starts the countdown and binds the command executor. Its
 * log texts, dependency name and command name are static constants decoded at class load by three
 * helpers: a character-wise XOR with a repeating key, AES with a SHA-256 key, and DES with a
 * truncated SHA-256 key. Either cipher helper yields null on failure.
 */
package telriria.telriria;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import telriria.telriria.commands.TelriRiaCommand;
import telriria.telriria.files.ConfigFile;
import telriria.telriria.hooks.PlaceholderRegistar;

public final class TelriRia extends JavaPlugin {

    private static final int START_INDEX = 0;

    private static final String ENABLING_MESSAGE = getStringFromEncryptedWithHashedKey("3//+OpYksOEH7pnz5C9IqKfGPIvYeMRt2jzm1kdc2T0=", "telriria");
    private static final String PLACEHOLDER_PLUGIN_NAME = getStringFromEncryptedDES("YerQTwjZhDkAcG7oBJjV9A==", "telriria");
    private static final String PLACEHOLDER_MISSING_MESSAGE = getStringFromEncryptedWithHashedKey("RGTVqMCi0f3d/6CDlMUGL2YXOozEC56jyqPnbh4Pafw=", "telriria");
    private static final String COMMAND_NAME = getStringFromXOR("FwoZHB0WBhY=", "countdown");
    private static final String ENABLED_MESSAGE = getStringFromXOR("NwoZHB02BhZOBgEUDBgBCw==", "countdown");

    @Getter
    private TelriRia instance;

    @Getter
    private ConfigFile configFile;

    @Getter
    private CountDown countDown;

    @Override
    public void onEnable() {
        Bukkit.getLogger().log(Level.INFO, ENABLING_MESSAGE);
        instance = this;
        // Without the placeholder plugin, only a severe log entry is written and enabling
        // continues.
        if(Bukkit.getPluginManager().isPluginEnabled(PLACEHOLDER_PLUGIN_NAME)){
            new PlaceholderRegistar(this).register();

        }else {
            Bukkit.getLogger().log(Level.SEVERE, PLACEHOLDER_MISSING_MESSAGE);
        }
        // The config must exist before CountDown, whose constructor reads the interval from it and
        // starts the timer at once.
        configFile = new ConfigFile(this);
        countDown = new CountDown(this);
        // The command must be declared in the plugin description, since getCommand returns null
        // otherwise.
        getCommand(COMMAND_NAME).setExecutor(new TelriRiaCommand(this));
        Bukkit.getLogger().log(Level.INFO, ENABLED_MESSAGE);
    }

    // Decodes the Base64 text and XORs it with the key, character by character
    private static String getStringFromXOR(String code, String Key){
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = Key.toCharArray();
        // Each output character is the XOR of one decoded character and one key character, and the
        // key characters repeat cyclically.
        for(int i = START_INDEX, j = START_INDEX; i < code.length(); i++, j++)
            sb.append((char)(code.charAt(i)^key[j % key.length]));
        return sb.toString();
    }

    // The cipher key is the full digest of the given key text
    private static String getStringFromEncryptedWithHashedKey(String code, String key){
        try {
            // A 32-byte digest makes this an AES-256 key; the transformation "AES" takes the
            // provider's default mode and padding.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryption = Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8));
            byte[] result = cipher.doFinal(decryption);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failure prints the stack trace and yields null, which then becomes the constant's
            // value.
            e.printStackTrace();
            return null;
        }
    }

    private static String getStringFromEncryptedDES(String code, String key) {
        try {
            // DES needs an 8-byte key, so only the first 8 bytes of the digest are kept.
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 8),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryption = Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8));
            byte[] result = cipher.doFinal(decryption);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDisable() {
    }
}
