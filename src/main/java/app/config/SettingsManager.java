package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton for the remote feature settings (the config's "feature" section), stored in META_INFO;
 * its "filter" list names the "category_action" events not to record.
 */
public class SettingsManager {
    private static SettingsManager instance = new SettingsManager();
    public JSONObject features = new JSONObject();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        try {
            features = new JSONObject(prefs(context).getString("feature_config", "{}"));
        } catch (JSONException e) {
            features = new JSONObject();
        }
    }

    public void save(Context context, JSONObject byConfig) {
        features = byConfig;
        prefs(context).edit().putString("feature_config", byConfig.toString()).apply();
    }

    public void reset(Context context) {
        features = new JSONObject();
        prefs(context).edit().remove("feature_config").apply();
    }

    public boolean isFiltered(String event) {
        return OperateLimit.toSet(features.optJSONArray("filter")).contains(event);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
    }
}
