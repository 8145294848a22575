package app.telemetry;

import android.content.Context;

import analytics.AnalyticsUtils;

/**
 * Per-type send state, kept in the SDK's preferences: the limit is 1 while cached files of the type
 * wait to be sent, and a type is disabled while files it could not send remain.
 */
public class SendLimiter {
    public static int getLimit(String type) {
        return AnalyticsUtils.getIntPref(Tracker.appContext, 0, "limit_" + type);
    }

    public static void setLimit(String type, int limit) {
        AnalyticsUtils.putIntPref(Tracker.appContext, limit, "limit_" + type);
    }

    public static void resetLimit(String type) {
        setLimit(type, 0);
    }

    /**
     * The type's limit while the network allows the type, else 0.
     */
    public static int getAllowedLimit(Context context, String type) {
        return Tracker.isTypeAllowed(context, type) ? getLimit(type) : 0;
    }

    public static boolean isTypeEnabled(String type) {
        return AnalyticsUtils.getBoolean(Tracker.appContext, "send_" + type, true);
    }

    public static void setTypeEnabled(String type, boolean enabled) {
        AnalyticsUtils.putBooleanPref(Tracker.appContext, enabled, "send_" + type);
    }
}
