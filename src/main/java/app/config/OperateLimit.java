package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.telemetry.Tracker;

/**
 * Singleton for the operate (UI event) switch, upload interval, daily byte threshold and the
 * sampling rules (rates per thousand by event id, sample types, blocked ids), stored in META_INFO.
 */
public class OperateLimit {
    private static OperateLimit instance = new OperateLimit();
    public boolean enabled = true;
    public long intervalMs = 3600 * 1000;
    public int threshold = 1024 * 1024;
    public Set<String> sampleTypes = new HashSet<>();
    public Set<String> blockedTypes = new HashSet<>();
    public Map<String, Integer> sampleRates = new HashMap<>();

    private OperateLimit() {
    }

    public static OperateLimit getInstance() {
        return instance;
    }

    public void save(Context context, JSONObject section) {
        SharedPreferences.Editor editor = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE).edit();
        try {
            enabled = section.getInt("switch") == 1;
            editor.putBoolean("event_switch", enabled);
            if (!enabled) {
                editor.apply();
                return;
            }
            intervalMs = section.getInt("interval") * 1000L;
            editor.putLong("event_interval", intervalMs);
            threshold = section.getInt("threshold");
            editor.putInt("event_threshold", threshold);
            JSONObject rules = new JSONObject().put("sample", section.optJSONObject("sample"))
                    .put("sample_types", section.optJSONArray("sample_types")).put("block", section.optJSONArray("block"));
            readRules(rules);
            editor.putString("event_rules", rules.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        enabled = prefs.getBoolean("event_switch", enabled);
        intervalMs = prefs.getLong("event_interval", intervalMs);
        threshold = prefs.getInt("event_threshold", threshold);
        try {
            readRules(new JSONObject(prefs.getString("event_rules", "{}")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void readRules(JSONObject rules) {
        sampleRates = new HashMap<>();
        JSONObject sample = rules.optJSONObject("sample");
        for (Iterator<String> it = sample == null ? null : sample.keys(); it != null && it.hasNext(); ) {
            String id = it.next();
            sampleRates.put(id, sample.optInt(id));
        }
        sampleTypes = toSet(rules.optJSONArray("sample_types"));
        blockedTypes = toSet(rules.optJSONArray("block"));
    }

    static Set<String> toSet(JSONArray array) {
        Set<String> set = new HashSet<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            set.add(array.optString(i));
        }
        return set;
    }

    /**
     * Recording is allowed while on and under the day's event threshold.
     */
    public boolean isAllowed(Context context) {
        return enabled && Tracker.getDayEventDataTotal() < threshold;
    }

    public boolean isEnabled(Context context) {
        return isAllowed(context);
    }
}
