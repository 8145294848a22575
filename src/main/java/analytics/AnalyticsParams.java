package analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Event parameters, and the optional tracer of the word pipeline's steps.
 */
public class AnalyticsParams {
    public interface Tracer {
        void trace(Context context, String category, String action, String label);
    }

    /**
     * Stays null unless a tracer is set, so callers must handle null.
     */
    private static Tracer tracer;

    public static Tracer getTracer() {
        return tracer;
    }

    public static class EventParamsBuilder {
        private final Bundle params = new Bundle();

        public EventParamsBuilder put(String key, String value) {
            params.putString(key, value);
            return this;
        }

        public Bundle build() {
            // Returns a copy, so later put calls on the builder do not change a bundle already
            // built.
            return new Bundle(params);
        }
    }
}
