/*
 * Keeps a per-second countdown and, each time it reaches zero, runs one console command chosen at
 * random, weighted by the configured probabilities. A BukkitRunnable started in the constructor
 * ticks once per second, lowering the shared time field and refreshing the counter text through
 * updateCounter. On zero it calls getMaxProb, generateRandomInt and getCMD to choose the command.
 * resetTimer sets time back from the configured interval in minutes, less a fixed offset.
 */
package telriria.telriria;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class CountDown {

    private final TelriRia plugin;

    /**
     * Seconds left, shared by the timer task, the constructor and resetTimer.
     */
    private int time;
    /**
     * Holds the RESETING text until the first tick replaces it through updateCounter.
     */
    @Getter
    private String counter = RESETING;

    public void resetTimer(){
        // Example: an interval of 5 gives 5 * 60 - 30 = 270 seconds.
        this.time = plugin.getConfigFile().getInterval() * SECONDS_PER_MINUTE - RESET_OFFSET;
    }

    private final BukkitRunnable timer = new BukkitRunnable() {
        private static final int restartTime = 5;
        private static final int step = 1;
        @Override
        public void run() {
            time -= step;
            updateCounter(time);
            // On zero the time restarts at 5 seconds, so unless resetTimer is called meanwhile,
            // another command is dispatched five ticks of the timer later.
            if(time == TIME_OVER) {
                time = restartTime;
                // The weight total must be positive, since Random.nextInt rejects a non-positive
                // bound.
                int random = generateRandomInt(START_INDEX,getMaxProb());
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getCMD(random));
            }
        }
    };

    public CountDown(TelriRia plugin){
        this.plugin=plugin;
        // The timer field is already built here, because field initializers run before this body;
        // plugin is set first so the task can read the config when it ticks.
        time=plugin.getConfigFile().getInterval()* SECONDS_PER_MINUTE;
        // Delay and period are both 20 ticks, one second at the server's normal tick rate.
        timer.runTaskTimer(plugin,TICK,TICK);
    }

    /**
     * Walks the cumulative weights and returns the command at the first index whose running sum
     * exceeds random, or null when none does. Example: weights [2, 3] give random 0 or 1 the first
     * command and 2 to 4 the second.
     */
    private String getCMD(int random){
        int x = START_INDEX;
        for(int i=START_INDEX;i<plugin.getConfigFile().getProbability().size();i++){
            x+=plugin.getConfigFile().getProbability().get(i);
            if(x>random)
                return plugin.getConfigFile().getCmds().get(i);
        }
        return null;
    }

    private int generateRandomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) + min;
    }

    /**
     * Sum of all weights, used as the exclusive upper bound for the random draw.
     */
    private int getMaxProb(){
        int x=START_INDEX;
        for(Integer i:plugin.getConfigFile().getProbability()){
            x+=i;
        }
        return x;
    }

    private static final int START_INDEX = 0;
    private static final int TIME_OVER = 0;

    private static final int RESET_OFFSET = 30;

    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_HOUR = 3600;


    private static final long TICK = 20L;
    private static final String RESETING = getStringFromEncryptedDES("TQHVoa0fjae+tE07iFO13Q==", "countdown");
    private static final String COUNTER_PREFIX = getStringFromEncryptedXOR("", "");
    private static final String HOURS = getStringFromEncryptedDES("J719TBTJbww=", "countdown");
    private static final String MINUTES = getStringFromEncryptedDES("p8q+mgN7dhI=", "countdown");
    private static final String SECONDS = getStringFromEncryptedXOR("EA==", "countdown");

    /**
     * The key is the first 8 bytes of the SHA-256 digest of the key text; on any failure it prints
     * the stack trace and returns null.
     */
    private static String getStringFromEncryptedDES(String code, String key) {
        try {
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

    /**
     * Example: 3725 gives 1 hour, leaving 125; then 2 minutes, leaving 5; the counter is the hour
     * and minute parts followed by 5 and SECONDS. Hour and minute parts with a zero count are
     * skipped, but the seconds part is always appended.
     */
    public void updateCounter(int time) {
        String s = COUNTER_PREFIX;
        int t=time;
        // integer division: the ceil only converts the whole count to double
        if (Double.compare(Math.ceil(t / SECONDS_PER_HOUR),TIME_OVER)!=0){
            s=(int)Math.ceil(t / SECONDS_PER_HOUR)+HOURS;
            t %= SECONDS_PER_HOUR;
        }
        if (Double.compare(Math.ceil(t / SECONDS_PER_MINUTE),TIME_OVER)!=0){
            s += (int) Math.ceil(t / SECONDS_PER_MINUTE) + MINUTES;
            t %= SECONDS_PER_MINUTE;
        }
        counter=s+t+SECONDS;
    }

    // Decodes the Base64 text and XORs it with the key, character by character
    private static String getStringFromEncryptedXOR(String code, String Key){
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = Key.toCharArray();
        // i and j advance together, so the key repeats every key.length characters.
        for(int i = START_INDEX, j = START_INDEX; i < code.length(); i++, j++)
            sb.append((char)(code.charAt(i)^key[j % key.length]));
        return sb.toString();
    }

}
