package memory;

import android.content.Context;

import network.NetworkUtils;

/**
 * When a rating may be asked for: only with a network connection, since five stars open the
 * store page.
 */
public final class RateConditions {

    private RateConditions() {
    }

    public static boolean isMet(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
