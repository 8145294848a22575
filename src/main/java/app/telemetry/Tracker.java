package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import org.json.JSONObject;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import analytics.AnalyticsUtils;
import app.config.AdConfig;
import app.config.CoreConfig;
import app.config.ErrorConfig;
import app.net.DeviceIdProvider;

/**
 * The SDK's static state (settings from the tracker's arguments, app and device facts) and its
 * prefs-backed counters: per-type cache files and record counts, and the daily data totals.
 */
public class Tracker {
    public static Context appContext;
    public static boolean fullVersion;
    // Whether the user allows the device model in reports.
    public static boolean includeModel;
    public static String appKey;
    // The app secret; it signs the config request.
    public static String appSecret;
    public static String channel;
    public static String installedPackagePattern;
    public static String gaid;
    public static String extraJson;
    public static String installVersion;
    public static long lastTs;
    public static final long dayMillis = 24 * 3600 * 1000L;

    private static String versionName = "";
    private static String appVersionCode = "0";
    private static String deviceId;

    /**
     * Keeps the application context and reads the app's version; the first run also stores the
     * installed version and time.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        deviceId = DeviceIdProvider.getDeviceId(appContext);
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            appVersionCode = String.valueOf(info.versionCode);
        } catch (Exception ignored) {
        }
        if (AnalyticsUtils.getString(appContext, "install_version") == null) {
            AnalyticsUtils.putString(appContext, versionName, "install_version");
            AnalyticsUtils.putString(appContext, String.valueOf(System.currentTimeMillis()), "install_time");
        }
        installVersion = AnalyticsUtils.getString(appContext, "install_version");
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAppVersionCode() {
        return appVersionCode;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getInstallVersion() {
        return installVersion;
    }

    /**
     * The time of the first run, in ms, as text.
     */
    public static String getInstallTime(Context context) {
        return AnalyticsUtils.getString(context, "install_time");
    }

    public static long getFetchConfigTs() {
        return AnalyticsUtils.getLongValue(appContext, "fetch_config_ts", 0);
    }

    public static boolean isFetchConfigSuccess(Context context) {
        return AnalyticsUtils.getBoolean(context, "fetch_config_success", false);
    }

    public static long getDayDataStart() {
        return AnalyticsUtils.getLongValue(appContext, "DAY_DATA_START", 0);
    }

    public static int getDayWordDataTotal() {
        return AnalyticsUtils.getIntPref(appContext, 0, "DAY_WORD_DATA_TOTAL");
    }

    public static int getDayEventDataTotal() {
        return AnalyticsUtils.getIntPref(appContext, 0, "DAY_EVENT_DATA_TOTAL");
    }

    public static boolean isDayWordOverflow() {
        return AnalyticsUtils.getBoolean(appContext, "DAY_WORD_OVER_FLOW", false);
    }

    public static boolean isDayEventOverflow() {
        return AnalyticsUtils.getBoolean(appContext, "DAY_EVENT_OVER_FLOW", false);
    }

    /**
     * Adds uploaded bytes to the day's totals: all data, and the word or event total by type.
     */
    public static synchronized void addDayTotal(String type, int bytes) {
        AnalyticsUtils.putIntPref(appContext, AnalyticsUtils.getIntPref(appContext, 0, "DAY_DATA_TOTAL") + bytes, "DAY_DATA_TOTAL");
        String key = "word".equals(type) ? "DAY_WORD_DATA_TOTAL" : type.startsWith("operate") ? "DAY_EVENT_DATA_TOTAL" : null;
        if (key != null) {
            AnalyticsUtils.putIntPref(appContext, AnalyticsUtils.getIntPref(appContext, 0, key) + bytes, key);
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * A type may be sent while connected; a type whose config asks for net 1 waits for Wi-Fi.
     */
    public static boolean isTypeAllowed(Context context, String type) {
        int network = AnalyticsUtils.getNetworkType(context);
        int net = "error".equals(type) ? ErrorConfig.getInstance().getNet()
                : "ad".equals(type) ? AdConfig.getInstance().getNet()
                : "coredata".equals(type) ? CoreConfig.getInstance().getNet() : 0;
        return network == ConnectivityManager.TYPE_WIFI || (network == ConnectivityManager.TYPE_MOBILE && net != 1);
    }

    /**
     * The time that names the type's current cache file; a new one starts once the last file was
     * sent (its count reset to 0).
     */
    public static synchronized String getCacheFileTime(String type) {
        long time = AnalyticsUtils.getLongValue(appContext, "file_" + type, 0);
        if (time == 0 || AnalyticsUtils.getIntPref(appContext, 0, "count_" + type) == 0) {
            time = System.currentTimeMillis();
            AnalyticsUtils.putLongPref(appContext, time, "file_" + type);
        }
        return String.valueOf(time);
    }

    /**
     * Counts one more write into the type's current cache file; fileSize is its length before it.
     */
    public static synchronized void incrementCount(String type, long fileSize) {
        setCount(type, AnalyticsUtils.getIntPref(appContext, 0, "count_" + type) + 1);
    }

    public static void setCount(String type, int count) {
        AnalyticsUtils.putIntPref(appContext, count, "count_" + type);
    }

    /**
     * Each cache file and upload starts with one JSON line naming the app, device and data type.
     */
    public static boolean writeHeader(OutputStream out, String type, String extra) {
        try {
            JSONObject header = new JSONObject().put("app_key", appKey).put("channel", channel)
                    .put("duid", deviceId).put("appv", versionName).put("type", type).put("extra", extra);
            out.write((header.toString() + "\n").getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
