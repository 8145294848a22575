/*
 * Builds a sorted, lower-cased parameter set describing the app version, device and language, adds
 * a hash of those values with the app secret, and passes it to HttpClient.httpGet with the config
 * URL. The JSON reply is split by section tag into the save methods of the config singletons, and
 * the outcome is stored in the boolean pref fetch_config_success. Callers can use fetchConfigAsync
 * to run this on TaskExecutor's worker pool; the trigger "normal" is throttled by time, and
 * "force" also resets SettingsManager when no feature settings arrive.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

import analytics.AnalyticsConfig;
import analytics.AnalyticsUtils;
import app.config.AbConfig;
import app.config.AdConfig;
import app.config.Constants;
import app.config.CoreConfig;
import app.config.DataConfig;
import app.config.ErrorConfig;
import app.config.MetaLimit;
import app.config.OperateLimit;
import app.config.SettingsManager;
import app.config.WordConfig;
import app.net.HttpClient;
import app.net.Md5Util;
import app.telemetry.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches remote configuration from the analytics endpoint and dispatches to
 * each sub-module's config parser.
 */
public class ConfigFetcher {

    /**
     * Synchronized on the class, so two fetches queued on the two-thread worker pool still run one
     * after another.
     */
    public static synchronized void fetchConfig(Context context, String triggerType) {
        // Only "normal" calls are throttled; Math.abs makes a stored time in the future, such as
        // after a clock change, count as recent too.
        if (Math.abs(System.currentTimeMillis() - Tracker.getFetchConfigTs()) < Constants.sessionIntervalMs &&
                "normal".equals(triggerType)) {
            if (AnalyticsUtils.isLogEnabled()) {
                AnalyticsUtils.logDebug("getConfigFromServer->interval too short.");
            }
        } else {
            // The time is stored before the request is sent, so it is set even when the request or
            // parsing later fails.
            AnalyticsUtils.putLongPref(context, System.currentTimeMillis(), "fetch_config_ts");
            if (AnalyticsUtils.isLogEnabled()) {
                AnalyticsUtils.logDebug("getConfigFromServer->set last_get_config_time:" + System.currentTimeMillis());
            }
            Tracker.init(context);
            // A TreeMap keeps keys sorted, which fixes the order the values are joined in below.
            Map<String, String> params = new TreeMap<>();
            params.put(AnalyticsConfig.appKeyParam, Tracker.appKey);
            // Drops the last dotted part: "2.5.1" becomes "2.5", while "3" or ".5", whose last dot
            // is missing or at index 0, is sent whole.
            int lastDotIndex = Tracker.getVersionName().lastIndexOf(".");
            if (lastDotIndex > 0) {
                params.put("appv", Tracker.getVersionName().substring(0, lastDotIndex));
            } else {
                params.put("appv", Tracker.getVersionName());
            }
            params.put("appvc", Tracker.getAppVersionCode());
            params.put("duid", Tracker.getDeviceId());
            params.put("mf", AnalyticsUtils.getManufacturer());
            params.put("na", String.valueOf(AnalyticsUtils.getNetworkType(context)));
            params.put("osv", AnalyticsUtils.getOsVersion());
            params.put("lang", AnalyticsUtils.getLanguage());
            params.put("new", (Tracker.getVersionName() != null && Tracker.getInstallVersion() != null &&
                    Tracker.getVersionName().equals(Tracker.installVersion)) ? "1" : "0");

            if (TextUtils.isEmpty(Tracker.getInstallTime(context))) {
                params.put("install_age", "0");
            } else {
                try {
                    long installationTime = Long.parseLong(Tracker.getInstallTime(context));
                    // Seconds since install, clamped at 0: a time 90000 ms ago gives "90", a
                    // future time gives "0", and an unparseable value falls to the catch and also
                    // gives "0".
                    int installAge = (int) ((System.currentTimeMillis() - installationTime) / 1000L);
                    if (installAge <= 0) {
                        installAge = 0;
                    }
                    params.put("install_age", String.valueOf(installAge));
                } catch (Exception e) {
                    params.put("install_age", "0");
                }
            }

            StringBuilder signatureBuilder = new StringBuilder();
            HttpClient.QueryParams queryParams = new HttpClient.QueryParams();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values become empty strings and every value is lower-cased, both in the
                // hash input and in the query sent.
                String value = entry.getValue() == null ? "" : entry.getValue().toLowerCase();
                signatureBuilder.append(value);
                queryParams.put(entry.getKey(), value);
            }

            signatureBuilder.append(Tracker.appSecret);
            // The hash covers every value in key order followed by the secret; the vs entry itself
            // is added afterwards and is not part of it.
            queryParams.put("vs", Md5Util.md5(signatureBuilder.toString()));
            String response = HttpClient.httpGet(AnalyticsConfig.getConfigUrl(), queryParams);

            if (response != null && !"".equals(response)) {
                if (AnalyticsUtils.isLogEnabled()) {
                    AnalyticsUtils.logInfo("config json", response);
                }

                // getJSONObject throws when a tag is missing, so the first absent section stops
                // the later saves, keeps the earlier ones and records failure.
                try {
                    JSONObject configObject = new JSONObject(response);
                    DataConfig.getInstance().save(context, configObject.getJSONObject(Constants.dataTag));
                    AdConfig.getInstance().save(context, configObject.getJSONObject(Constants.adTag));
                    ErrorConfig.getInstance().save(context, configObject.getJSONObject(Constants.errorTag));
                    MetaLimit.getInstance().save(context, configObject.getJSONObject(Constants.metaTag));
                    OperateLimit.getInstance().save(context, configObject.getJSONObject(Constants.eventTag));
                    WordConfig.getInstance().save(context, configObject.getJSONObject(Constants.wordTag));
                    AbConfig.getInstance().save(context, configObject.getJSONObject(Constants.abTag));

                    if (configObject.has(Constants.coreTag)) {
                        CoreConfig.getInstance().save(context, configObject.getJSONObject(Constants.coreTag));
                    } else {
                        // Without a core section, the meta section is passed to CoreConfig
                        // instead.
                        CoreConfig.getInstance().save(context, configObject.getJSONObject(Constants.metaTag));
                    }

                    if (configObject.has(Constants.featureTag)) {
                        SettingsManager.getInstance().save(context, configObject.getJSONObject(Constants.featureTag));
                    } else if ("force".equals(triggerType)) {
                        SettingsManager.getInstance().reset(context);
                    }

                    AnalyticsUtils.putBooleanPref(context, true, "fetch_config_success");
                } catch (JSONException e) {
                    if (AnalyticsUtils.isLogEnabled()) {
                        AnalyticsUtils.logError("config JSON error", e.getMessage());
                    }

                    AnalyticsUtils.putBooleanPref(context, false, "fetch_config_success");
                }
            } else {
                // A null or empty reply leaves every config section untouched; only a forced fetch
                // resets SettingsManager.
                AnalyticsUtils.putBooleanPref(context, false, "fetch_config_success");
                if ("force".equals(triggerType)) {
                    SettingsManager.getInstance().reset(context);
                }

                if (AnalyticsUtils.isLogEnabled()) {
                    AnalyticsUtils.logError("getConfigFromServer", "ret is null");
                }
            }
        }
    }

    public static void fetchConfigAsync(final Context context, final String triggerType) {
        // Only the application context is captured, so the queued task does not hold on to the
        // caller's context.
        final Context appContext = context.getApplicationContext();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ConfigFetcher.fetchConfig(appContext, triggerType);
            }
        });
    }

}
