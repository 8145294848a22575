/*
 * Keeps the core switch, report interval and env net value in the CORE_INFO preferences, apart
 * from META_INFO, and manages usage counters stored through AnalyticsUtils. load must run first,
 * because it stores the Context that savePendingCounts, collectCounters and resetCounters later
 * use. savePendingCounts folds the in-memory emoji and key-stroke counts into the stored totals.
 * collectCounters copies every listed counter into a Bundle and then zeroes them, so each stored
 * count is reported once.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import analytics.AnalyticsUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreConfig {
    /**
     * These are the counter keys that collectCounters reports and resetCounters sets back to zero.
     */
    public static final String[] coreCountKeys =
            new String[]{
                    "core_count_keyboard_popup",
                    "core_count_emoji_click",
                    "core_count_key_stroke",
                    "core_count_push_receive",
                    "core_count_notification_click",
                    "core_count_mainapp_entrance"
            };
    private static CoreConfig instance = new CoreConfig();

    private CoreConfig() {
    }

    public static CoreConfig getInstance() {
        return instance;
    }

    public boolean enabled = true;
    /**
     * 43,200,000 ms, twelve hours; stored as a long under core_interval.
     */
    public long intervalMs = 12 * 3600 * 1000;
    private JSONObject envConfig;
    /**
     * Set only by load; every counter method reads and writes preferences through it.
     */
    private Context context;

    /**
     * Emoji clicks and key strokes are counted in memory and added to the stored totals in
     * savePendingCounts.
     */
    private int pendingEmojiClicks = 0;
    private int pendingKeyStrokes = 0;

    public void load(Context context) {
        this.context = context;

        SharedPreferences prefs = context.getSharedPreferences("CORE_INFO", Context.MODE_PRIVATE);
        // Unlike the META_INFO configs, load restores the interval and net even when the switch is
        // off.
        enabled = prefs.getBoolean("core_switch", enabled);
        intervalMs = prefs.getLong("core_interval", intervalMs);
        try {
            int net = prefs.getInt("core_env_net", 0);
            envConfig = new JSONObject().put("net", net);
        } catch (JSONException e) {
            if (AnalyticsUtils.isLogEnabled()) {
                AnalyticsUtils.logError("FATAL EXCEPTION Core Config", e.getMessage());
            }
        }
    }

    public void save(Context context, JSONObject section) {
        SharedPreferences prefs = context.getSharedPreferences("CORE_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            enabled = section.getInt("switch") == 1;
            editor.putBoolean("core_switch", enabled);
            if (!enabled) {
                editor.apply();
                return;
            }
            // Seconds become milliseconds, so 600 becomes 600,000. The multiplication is done in
            // int before widening to long, so intervals over 2,147,483 seconds wrap.
            intervalMs = section.getInt("interval") * 1000;
            editor.putLong("core_interval", intervalMs);
            envConfig = section.getJSONObject("env");
            editor.putInt("core_env_net", envConfig.getInt("net"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public int getNet() {
        try {
            if (envConfig == null) return 0;
            // getInstance() is this same singleton, so this reads the envConfig checked above.
            // That field is null until load or save sets it, and getNet then returns 0.
            return getInstance().envConfig.getInt("net");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void savePendingCounts() {
        // Example: a stored total of 10 with 3 pending clicks writes 13 and sets the pending count
        // back to 0.
        int emojiClickCount = AnalyticsUtils.getIntPref(context, 0, "core_count_emoji_click") + pendingEmojiClicks;
        pendingEmojiClicks = 0;
        AnalyticsUtils.putIntPref(context, emojiClickCount, "core_count_emoji_click");

        int keyStrokeCount = AnalyticsUtils.getIntPref(context, 0, "core_count_key_stroke") + pendingKeyStrokes;
        pendingKeyStrokes = 0;
        AnalyticsUtils.putIntPref(context, keyStrokeCount, "core_count_key_stroke");
    }

    public boolean isEnabled(Context context) {
        // The context argument is not used; the in-memory switch is returned as is.
        return enabled;
    }

    /**
     * Pending in-memory counts are included only if savePendingCounts ran before this call.
     */
    public Bundle collectCounters() {
        Bundle bundle = new Bundle();
        for (int i = 0; i < coreCountKeys.length; i++) {
            bundle.putString(coreCountKeys[i], String.valueOf(AnalyticsUtils.getIntPref(context, 0, coreCountKeys[i])));
        }
        // Reading is destructive: the counters are zeroed right after being copied, so a second
        // call returns zeros until new counts are stored.
        resetCounters();
        return bundle;
    }

    public void resetCounters() {
        for (int i = 0; i < coreCountKeys.length; i++) {
            AnalyticsUtils.putIntPref(context, 0, coreCountKeys[i]);
        }
    }
}
