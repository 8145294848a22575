/*
 * Holds the error switch and an env object as a singleton backed by META_INFO preferences. save
 * applies a server section and persists the switch and, when it is on, the env's net value; load
 * restores them. Because only net is stored, envConfig after load holds just that key, and getNet
 * reads it with 0 as the fallback. isEnabled returns the in-memory switch without touching
 * preferences.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorConfig {
    private static ErrorConfig instance = new ErrorConfig();
    public boolean errorEnabled = true;
    public JSONObject envConfig = new JSONObject();


    public void save(Context context, JSONObject section) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            errorEnabled = section.getInt("switch") == 1;
            editor.putBoolean("error_switch", errorEnabled);
            // With errors off the env section is neither read nor stored, so envConfig keeps its
            // previous contents in memory.
            if (!errorEnabled) {
                editor.apply();
                return;
            }
            // A missing env or net key throws here after the switch is already put, so apply still
            // saves error_switch.
            envConfig = section.getJSONObject("env");
            editor.putInt("error_env_net", envConfig.getInt("net"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    /**
     * Seeding net with 0 lets getNet answer 0 before load or save runs.
     */
    private ErrorConfig() {
        try {
            envConfig.put("net", 0);
        } catch (JSONException ignored) {
        }
    }

    public static ErrorConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        errorEnabled = prefs.getBoolean("error_switch", errorEnabled);
        // When the stored switch is off, envConfig is not rebuilt and keeps the constructor's
        // value or the last saved one.
        if (!errorEnabled) {
            return;
        }
        try {
            int net = prefs.getInt("error_env_net", 0);
            envConfig = new JSONObject().put("net", net);
        } catch (JSONException e) {
            if (AnalyticsUtils.isLogEnabled()) {
                AnalyticsUtils.logError("FATAL EXCEPIOTN ErrorConfig", e.getMessage());
            }
        }
    }

    public boolean isEnabled(Context context) {
        return errorEnabled;
    }

    public int getNet() {
        try {
            if (envConfig == null) {
                return 0;
            }

            // getInstance() is this same singleton, so this reads the envConfig just checked.
            return getInstance().envConfig.getInt("net");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
