package app.telemetry;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsConfig;
import analytics.AnalyticsUtils;

/**
 * Builds the launch meta record: the launch parameters with the app and device facts, and stores
 * its time for the launch type, which the tracker's meta interval checks.
 */
public class MetaBuilder {
    public static String buildMeta(Context context, boolean update, String params, String extra) {
        try {
            JSONObject launch = new JSONObject(params);
            JSONObject meta = new JSONObject().put("kind", "meta").put("ts", System.currentTimeMillis())
                    .put("update", update ? 1 : 0).put("params", launch)
                    .put("appv", Tracker.getVersionName()).put("appvc", Tracker.getAppVersionCode())
                    .put("channel", Tracker.channel).put("duid", Tracker.getDeviceId()).put("gaid", Tracker.gaid)
                    .put("pre_install", AnalyticsConfig.preInstall).put("mf", AnalyticsUtils.getManufacturer())
                    .put("osv", AnalyticsUtils.getOsVersion()).put("lang", AnalyticsUtils.getLanguage())
                    .put("country", AnalyticsUtils.getCountry(context))
                    .put("model", Tracker.includeModel ? Build.MODEL : null)
                    .put("extra", extra == null ? null : new JSONObject(extra));
            String type = "keyboard".equalsIgnoreCase(launch.optString("launch_type")) ? "keyboard" : "app";
            AnalyticsUtils.putLongPref(context, System.currentTimeMillis(), "meta_" + type);
            return meta.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
