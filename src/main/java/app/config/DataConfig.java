/*
 * Holds the data switch and config id in META_INFO preferences and guards a daily window for data
 * totals. isEnabled first runs checkDayReset, so any enabled check can roll the window over. Once
 * more than Tracker.dayMillis has passed since the day start, the start moves to now and the daily
 * totals and overflow flags are cleared.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.telemetry.Tracker;
import analytics.AnalyticsUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DataConfig {
    private static DataConfig instance = new DataConfig();
    public boolean dataEnabled = true;
    public int dataConfigId = 0;

    public void save(Context context, JSONObject section) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // Both keys are read even when the switch is off. A missing conf_id leaves data_switch
            // written and the previous id in place.
            dataEnabled = section.getInt("switch") == 1;
            editor.putBoolean("data_switch", dataEnabled);
            dataConfigId = section.getInt("conf_id");
            editor.putInt("data_config_id", dataConfigId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static DataConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        dataEnabled = prefs.getBoolean("data_switch", dataEnabled);
        // Stored values win; the in-memory values are the fallback when a key was never saved.
        dataConfigId = prefs.getInt("data_config_id", dataConfigId);
    }

    public boolean isEnabled(Context context) {
        // Checking the switch can write preferences, because the daily window is rolled over first
        // when it has expired.
        checkDayReset(context);
        return dataEnabled;
    }

    public static void checkDayReset(Context context) {
        // With day start S and window length D, a current time of S + D keeps the window and S + D
        // + 1 resets it, because the check is strict.
        long current = System.currentTimeMillis();
        // Once the daily window has passed, start a new one and clear the daily totals
        if (current - Tracker.getDayDataStart() > Tracker.dayMillis) {
            // The new start, the three totals and the two overflow flags are written together, so
            // the next window begins from zero.
            AnalyticsUtils.putLongPref(context, System.currentTimeMillis(), "DAY_DATA_START");
            AnalyticsUtils.putIntPref(context, 0, "DAY_DATA_TOTAL");
            AnalyticsUtils.putIntPref(context, 0, "DAY_WORD_DATA_TOTAL");
            AnalyticsUtils.putIntPref(context, 0, "DAY_EVENT_DATA_TOTAL");
            AnalyticsUtils.putBooleanPref(context, false, "DAY_EVENT_OVER_FLOW");
            AnalyticsUtils.putBooleanPref(context, false, "DAY_WORD_OVER_FLOW");
        }
    }
}
