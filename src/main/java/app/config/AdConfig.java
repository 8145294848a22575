/*
 * Holds the ad switch, the listen-apps flag and an env object as a singleton backed by META_INFO
 * preferences. save takes a server section, updates the fields and persists them, and load
 * restores them. Only the env's net value is persisted, so after load envConfig holds just that
 * key. getNet reads it and falls back to 0.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    private static AdConfig instance = new AdConfig();
    public boolean adSwitch = true;
    public JSONObject envConfig = new JSONObject();
    public boolean adListenApps = true;


    public void save(Context context, JSONObject section) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // Keys are read in the order switch, listen_apps, env. If a later key is missing, the
            // fields already set stay changed and apply still writes the values already put.
            adSwitch = section.getInt("switch") == 1;
            editor.putBoolean("ad_switch",adSwitch);
            adListenApps = section.getInt("listen_apps") == 1;
            editor.putBoolean("ad_listen_apps",adListenApps);
            // When ads are off the env section is neither read nor stored, and the previous
            // envConfig stays in memory.
            if (!adSwitch) {
                editor.apply();
                return;
            }

            // envConfig is replaced before net is read, so an env without net is kept in memory,
            // getNet then returns 0, and ad_env_net is not written.
            envConfig = section.getJSONObject("env");
            editor.putInt("ad_env_net",envConfig.getInt("net"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    /**
     * Seeding net with 0 lets getNet return 0 before load or save has run.
     */
    private AdConfig() {
        try {
            envConfig.put("net", 0);
        } catch (JSONException ignored) {
        }
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        adSwitch = prefs.getBoolean("ad_switch",adSwitch);
        adListenApps =  prefs.getBoolean("ad_listen_apps",adListenApps);
        // When the stored switch is off, envConfig is not restored and keeps its current value.
        if (!adSwitch) return;
        try {
            int net = prefs.getInt("ad_env_net",0);
            envConfig = new JSONObject().put("net",net);
        } catch (JSONException e) {
            if (AnalyticsUtils.isLogEnabled()) {
                AnalyticsUtils.logError("FATAL EXCEPIOTN AdConfig", e.getMessage());
            }
        }
    }

    /**
     * Returns 0 when envConfig is null or lacks an integer net key.
     */
    public int getNet() {
        try {
            if (envConfig == null) return 0;
            return envConfig.getInt("net");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
