/*
 * Static error logging that first passes each expected error to the registered listeners and then
 * writes it to logcat when the tag allows ERROR level.
 */
package app.net;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Logger handles logging operations and notifies listeners about errors.
 */
public final class Logger {
    private static List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onError(final Throwable e);
    }

    public static void log(@NonNull String tag, @NonNull String msg, @NonNull Throwable e, boolean isExpected) {
        // Listeners hear only errors flagged as expected, while the logcat write below happens
        // either way.
        if(isExpected) {
            for (Listener listener: listeners) {
                listener.onError(e);
            }
        }
        if(Logger.isLoggable(tag)) {
            Log.e(tag, msg, e);
        }
    }

    /**
     * Always reports as expected under the "Error" tag, so listeners are notified.
     */
    public static void logError(@NonNull Throwable e) {

        log("Error", "Error!", e, true);

    }

    public static boolean isLoggable(@NonNull String tag) {
        return Log.isLoggable(tag, Log.ERROR);
    }


}
