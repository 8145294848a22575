/*
 * Holds the A/B switch and interval as a process-wide singleton, mirrored into the META_INFO
 * preferences. save applies a server section and persists it, and load restores the stored values.
 * Until either runs, the defaults apply: off, with an interval of 21,600,000 ms (six hours).
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AbConfig {
    private static AbConfig instance = new AbConfig();
    public boolean abEnabled = false;
    public int abIntervalMs = 6 * 3600 * 1000;

    public void save(Context context, JSONObject section) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // A missing or non-integer switch throws before anything is put, so the fields stay
            // unchanged and apply writes nothing. A missing interval leaves ab_switch written but
            // the old interval in place.
            abEnabled = section.getInt("switch") == 1;
            editor.putBoolean("ab_switch", abEnabled);
            if (!abEnabled) {
                editor.apply();
                return;
            }
            // The section gives seconds, so 3600 becomes 3,600,000 ms. The product is int
            // arithmetic, so values above 2,147,483 seconds wrap around.
            abIntervalMs = section.getInt("interval") * 1000;
            editor.putInt("ab_interval", abIntervalMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    private AbConfig() {
    }

    public static AbConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        abEnabled = prefs.getBoolean("ab_switch", abEnabled);
        // With the switch off the stored interval is not read, so abIntervalMs keeps the value
        // already in memory.
        if (!abEnabled) {
            return;
        }
        abIntervalMs = prefs.getInt("ab_interval", abIntervalMs);
    }
}
