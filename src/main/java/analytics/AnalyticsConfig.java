package analytics;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import app.telemetry.Tracker;

/**
 * The SDK's static settings. The server addresses are settings in res/values/analytics.xml, read
 * through the context that Tracker.init keeps.
 */
public class AnalyticsConfig {
    public static boolean debugMode = false;
    public static boolean preInstall = false;
    public static String appKeyParam = "app_key";
    /**
     * Seven days: 7 * 24 * 3600 * 1000 = 604,800,000 ms. The L suffix makes the product a long.
     */
    public static long cacheExpiryMs = 7 * 24 * 3600 * 1000L;
    // Ends each buffered word record's key.
    public static String keySuffix = "\n";
    /**
     * 16 * 1024 = 16,384 bytes.
     */
    public static int tempBufferSize = 16 * 1024;
    /**
     * 30 minutes: 1,800,000 ms, computed as an int and widened to long.
     */
    public static long uploadIntervalMs = 30 * 60 * 1000;

    public static String getConfigUrl() {
        // Depends on the context kept by Tracker.init.
        return Tracker.appContext.getString(R.string.analytics_config_url);
    }

    public static String getUploadUrl() {
        return Tracker.appContext.getString(R.string.analytics_upload_url);
    }
}
