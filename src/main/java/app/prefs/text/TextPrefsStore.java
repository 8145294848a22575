/*
 * Reads and writes string preferences in the "NEW_SHARED_PREFERENCES" file, with a static
 * in-memory cache guarded by lock in front of it. A read tries the cache, then the named file,
 * then the default shared preferences. A write returns early when the cache already holds the same
 * value; otherwise it updates the cache and then writes asynchronously with apply().
 */
package app.prefs.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import app.net.Logger;

public class TextPrefsStore {

    private static final Object lock = new Object();
    /**
     * Filled only by putString; getString never adds to it, and nothing removes entries.
     */
    private static Map<String, Object> cache = new HashMap<>();

    public static String getString(Context context, String key, String defValue) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object value = cache.get(key);
                // When a null key is in the cache, the method returns null rather than defValue.
                if (key == null) {
                    return null;
                } else if (value instanceof String) {
                    return (String) value;
                }
            }
        }

        // A null context is logged and gives defValue, but only after a cache miss.
        if (context == null) {
            Logger.logError(new Exception("context is nul in SharedPreferencesUtils.getString!"));
            return defValue;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        // The contains check sends keys that are missing from the named file on to the default
        // preferences. For example, a key never written by putString is read from the defaults.
        if (prefs != null && prefs.contains(key)) {
            return prefs.getString(key, defValue);
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences != null) {
            return defaultSharedPreferences.getString(key, defValue);
        }

        return defValue;
    }

    public static void putString(Context context, String key, String value) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object oldValue = cache.get(key);
                if (oldValue instanceof String && ((String) oldValue).equals(value)) {
                    // An equal cached value means nothing is written.
                    return;
                } else if (oldValue == null && value == null) {
                    return;
                }
            }
        }

        if (context == null) {
            Logger.logError(new Exception("context is nul in SharedPreferencesUtils.setString!"));
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (prefs != null) {
            synchronized (lock) {
                // The cache is updated before apply(), so a getString right after this call
                // returns the new value even while the disk write is still pending.
                cache.put(key, value);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
