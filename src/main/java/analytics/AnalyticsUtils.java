package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Locale;

import app.config.SettingsManager;
import app.net.BlowfishCipher;
import app.net.Logger;
import app.net.RsaEncryptor;

/**
 * The SDK's helpers: device facts, logging, the SDK's own preferences, event filters and the
 * payload wrapping.
 */
public class AnalyticsUtils {
    private static final String TAG = "Analytics";

    public static String getCountry(Context context) {
        // Reads the configuration locale, which can differ from the Locale.getDefault that
        // getLanguage uses.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The active network's ConnectivityManager type (0 mobile, 1 Wi-Fi), or -1 when not connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No ConnectivityManager, no active network, or a network that is not connected all give
        // -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isLogEnabled(String tag) {
        return Logger.isLoggable(tag);
    }

    public static boolean isLogEnabled() {
        return isLogEnabled(TAG);
    }

    /**
     * Like isDebug, this follows Logger's setting for the "Analytics" tag, not
     * AnalyticsConfig.debugMode.
     */
    public static boolean isDebugEnabled() {
        return isLogEnabled(TAG);
    }

    public static boolean isDebug() {
        return isLogEnabled(TAG);
    }

    /**
     * Only this method reads AnalyticsConfig.debugMode.
     */
    public static boolean isDebugMode() {
        return AnalyticsConfig.debugMode;
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    private static SharedPreferences prefs(Context context) {
        // Every helper here shares the private "ANALYTICS_INFO" file. Keys must not collide, for
        // example a type name passed to saveSendTime and "launch_key".
        return context.getSharedPreferences("ANALYTICS_INFO", Context.MODE_PRIVATE);
    }

    /**
     * Argument order varies: the put methods take the value before the key, getIntPref takes the
     * default before the key, and getLongValue and getBoolean take it after.
     */
    public static int getIntPref(Context context, int def, String key) {
        return prefs(context).getInt(key, def);
    }

    public static void putIntPref(Context context, int value, String key) {
        // apply writes to disk asynchronously, but a read right afterwards already sees the new
        // value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLongValue(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLongPref(Context context, long value, String key) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBooleanPref(Context context, boolean value, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String value, String key) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The last upload time of a data type, saved under the type's name.
     */
    public static void saveSendTime(Context context, String type, long time) {
        putLongPref(context, time, type);
    }

    /**
     * The time MetaBuilder last built a meta event for a launch type ("keyboard" or "app").
     */
    public static long getLastTime(Context context, String launchType, long def) {
        // Stored under "meta_" plus the launch type, for example "meta_keyboard".
        return getLongValue(context, "meta_" + launchType, def);
    }

    /**
     * The app version of the last recorded launch; empty before the first one.
     */
    public static String getLaunchKey(Context context) {
        String key = getString(context, "launch_key");
        return key == null ? "" : key;
    }

    public static void saveLaunchKey(Context context, String key) {
        putString(context, key, "launch_key");
    }

    /**
     * Events whose "category_action" is listed under "filter" in the remote feature settings.
     */
    public static boolean isFiltered(Context context, String category, String action, String label) {
        // context and label are not used. Category "ad" with action "click" is looked up as
        // "ad_click".
        return SettingsManager.getInstance().isFiltered(category + "_" + action);
    }

    /**
     * Only launch bundles (those with a launch_type) make meta events.
     */
    public static boolean isFilteredBundle(Bundle bundle) {
        // A null bundle also counts as filtered.
        return bundle == null || !bundle.containsKey("launch_type");
    }

    /**
     * Encrypts data with a fresh Blowfish key and seals that key with the RSA public key. Layout: a
     * 2-byte length of the sealed key, the sealed key, then the encrypted data; null on failure.
     */
    public static byte[] safetyWrap(byte[] data) {
        BlowfishCipher cipher = new BlowfishCipher();
        cipher.generateKey();
        byte[] body = cipher.encrypt(data);
        byte[] key = RsaEncryptor.encryptWithPublicKey(cipher.getKeyBytes());
        // If either encryption step gives null, the whole result is null.
        if (body == null || key == null) return null;
        // Example: a 128-byte sealed key and a 40-byte body give 2 + 128 + 40 = 170 bytes. The
        // buffer starts with the big-endian short 0x0080.
        return ByteBuffer.allocate(2 + key.length + body.length).putShort((short) key.length).put(key).put(body).array();
    }
}
