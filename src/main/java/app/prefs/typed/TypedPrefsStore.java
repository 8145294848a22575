/*
 * Caches boolean and int preferences stored in the "NEW_SHARED_PREFERENCES" file. A static map
 * guarded by lock sits in front of the file. Getters try the cache, then the named file, then the
 * default shared preferences. Putters skip the write when the cached value is already equal,
 * otherwise they update the cache and call apply(). This cache is separate from TextPrefsStore's,
 * even though both use the same file.
 */
package app.prefs.typed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class TypedPrefsStore {

    private static final Object lock = new Object();
    /**
     * Holds Boolean or Integer values keyed by preference key. Only the put methods fill it, and
     * entries are never removed.
     */
    private static Map<String, Object> cache = new HashMap<>();

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object value = cache.get(key);
                // The type check means a key cached as an Integer is ignored by getBoolean, which
                // then reads from disk instead.
                if (value instanceof Boolean) {
                    return (boolean) value;
                }
            }
        }
        // A null context returns defValue silently; TextPrefsStore logs in this case.
        if (context == null) {
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        // Keys that are absent from the named file fall through to the default preferences, as in
        // the string store.
        if (prefs != null && prefs.contains(key)) {
            return prefs.getBoolean(key, defValue);
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences != null) {
            return defaultSharedPreferences.getBoolean(key, defValue);
        }
        return defValue;
    }

    public static int getInt(Context context, String key, int defValue) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object value = cache.get(key);
                // The same cache-then-disk order as getBoolean, for Integer values.
                if (value instanceof Integer) {
                    return (int) value;
                }
            }
        }
        if (context == null) {
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains(key)) {
            return prefs.getInt(key, defValue);
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences != null) {
            return defaultSharedPreferences.getInt(key, defValue);
        }
        return defValue;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object oldValue = cache.get(key);
                // Compares the unboxed value. For example, after putBoolean(ctx, "k", true), a
                // second call with true returns here without writing.
                if (oldValue instanceof Boolean && ((Boolean) oldValue).booleanValue() == value) {
                    return;
                }
            }
        }

        if (context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (prefs != null) {
            synchronized (lock) {
                // Autoboxed into the cache before apply(), so readers see the new value at once.
                cache.put(key, value);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static void putInt(Context context, String key, int value) {
        synchronized (lock) {
            if (cache.containsKey(key)) {
                Object oldValue = cache.get(key);
                // Skips the write when the cached Integer equals the new value. For example,
                // putInt(ctx, "n", 5) twice writes only once.
                if ((oldValue instanceof Integer) && ((Integer) oldValue).intValue() == value) {
                    return;
                }
            }
        }

        if (context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (prefs != null) {
            synchronized (lock) {
                cache.put(key, value);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }
}
