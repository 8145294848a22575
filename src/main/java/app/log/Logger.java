package app.log;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Debug log whose message is built only when the "Logger" tag is loggable.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public final void log(Function0<String> message) {
        if (Log.isLoggable("Logger", Log.DEBUG)) {
            Log.d("Logger", message.invoke());
        }
    }
}
