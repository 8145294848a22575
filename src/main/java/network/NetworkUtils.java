package network;

import android.content.Context;

import analytics.AnalyticsUtils;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return AnalyticsUtils.getNetworkType(context) != -1;
    }
}
