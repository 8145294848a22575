package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Singleton for the remote feature settings (the config's "feature" section), stored in META_INFO;
 * its "filter" list names the "category_action" events not to record.
 */
public class SettingsManager {
    private static SettingsManager instance = new SettingsManager();
    private Set<String> filtered = new HashSet<>();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        try {
            filtered = OperateLimit.toSet(new JSONObject(prefs(context).getString("feature_config", "{}")).optJSONArray("filter"));
        } catch (JSONException e) {
            filtered = new HashSet<>();
        }
    }

    public void save(Context context, JSONObject section) {
        filtered = OperateLimit.toSet(section.optJSONArray("filter"));
        prefs(context).edit().putString("feature_config", section.toString()).apply();
    }

    public void reset(Context context) {
        filtered = new HashSet<>();
        prefs(context).edit().remove("feature_config").apply();
    }

    public boolean isFiltered(String event) {
        return filtered.contains(event);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
    }
}
