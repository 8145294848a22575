package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.Tracker;

/**
 * Singleton for word recording: switch, upload interval, daily byte cap, records held in memory
 * before they go to a file, and the content fields sent; stored in META_INFO.
 */
public class WordConfig {
    private static WordConfig instance = new WordConfig();
    public boolean enabled = true;
    public long interval = 3600 * 1000;
    public int sizeThreshold = 512 * 1024;
    public int memLines = 50;
    public String content = Constants.wordKeyTag;

    private WordConfig() {
    }

    public static WordConfig getInstance() {
        return instance;
    }

    public void save(Context context, JSONObject section) {
        SharedPreferences.Editor editor = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE).edit();
        try {
            enabled = section.getInt("switch") == 1;
            editor.putBoolean("word_switch", enabled);
            if (!enabled) {
                editor.apply();
                return;
            }
            interval = section.getInt("interval") * 1000L;
            editor.putLong("word_interval", interval);
            sizeThreshold = section.getInt("threshold");
            editor.putInt("word_threshold", sizeThreshold);
            memLines = section.getInt("mem_lines");
            editor.putInt("word_mem_lines", memLines);
            content = section.getString("content");
            editor.putString("word_content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        enabled = prefs.getBoolean("word_switch", enabled);
        interval = prefs.getLong("word_interval", interval);
        sizeThreshold = prefs.getInt("word_threshold", sizeThreshold);
        memLines = prefs.getInt("word_mem_lines", memLines);
        content = prefs.getString("word_content", content);
    }

    /**
     * Words are recorded while on and under the day's word cap.
     */
    public boolean isAllowed(Context context) {
        return enabled && Tracker.getDayWordDataTotal() < sizeThreshold;
    }
}
