package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton for the launch meta switch and the least time between meta events of one launch type,
 * stored in META_INFO.
 */
public class MetaLimit {
    private static MetaLimit instance = new MetaLimit();
    public boolean enabled = true;
    public long intervalMs = 3600 * 1000;

    private MetaLimit() {
    }

    public static MetaLimit getInstance() {
        return instance;
    }

    public void save(Context context, JSONObject section) {
        SharedPreferences.Editor editor = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE).edit();
        try {
            enabled = section.getInt("switch") == 1;
            editor.putBoolean("meta_switch", enabled);
            if (!enabled) {
                editor.apply();
                return;
            }
            intervalMs = section.getInt("interval") * 1000L;
            editor.putLong("meta_interval", intervalMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        enabled = prefs.getBoolean("meta_switch", enabled);
        intervalMs = prefs.getLong("meta_interval", intervalMs);
    }

    public boolean isEnabled(Context context) {
        return enabled;
    }
}
