/*
 * Reacts to connectivity broadcasts. On Wi-Fi or mobile it retries a config fetch that has not
 * succeeded. If at least the hour interval has passed since the stored failure time, it also
 * queues cache flushes through the manager. Manager calls are guarded by isInitialized, so a
 * broadcast does not build the manager.
 */
package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.config.Constants;
import app.telemetry.SendLimiter;
import app.telemetry.Tracker;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Meta and coredata are always queued; operate and word only when the send limiter reports the
     * type off. All use cmd_from_net_changed, so the meta request triggers only the shared ad,
     * meta and error sends.
     */
    public void resendCachedData(Context context) {
        AnalyticsUtils.log("PostWhenNetWork getFileSendStatus ", "meta  " + SendLimiter.isTypeEnabled("meta"));
        AnalyticsManager.getInstance(context).cleanInBackground("meta", "cmd_from_net_changed");
        if (!SendLimiter.isTypeEnabled("operate")) {
            AnalyticsManager.getInstance(context).cleanInBackground("operate", "cmd_from_net_changed");
        }
        if (!SendLimiter.isTypeEnabled("word")) {
            AnalyticsManager.getInstance(context).cleanInBackground("word", "cmd_from_net_changed");
        }
        AnalyticsManager.getInstance(context).cleanInBackground("coredata", "cmd_from_net_changed");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int networkType = AnalyticsUtils.getNetworkType(context);
            AnalyticsUtils.log("CONNECTIVITY_ACTION", String.valueOf(networkType));
            // Only Wi-Fi and mobile networks count as connected; any other value is logged as no
            // network.
            if (networkType != ConnectivityManager.TYPE_WIFI && networkType != ConnectivityManager.TYPE_MOBILE) {
                AnalyticsUtils.log("CONNECTIVITY_ACTION", "no netWork");
            } else {
                if (!Tracker.isFetchConfigSuccess(context)) {
                    AnalyticsUtils.log("config", "retry to fetch config");
                    if (AnalyticsManager.isInitialized()) {
                        AnalyticsManager.getInstance(context).normalUpload();
                    }
                }
                long timeMillis = System.currentTimeMillis();
                AnalyticsUtils.log("PostWhenNetWork", "interval is :" + (timeMillis - AnalyticsUtils.getLongValue(context.getApplicationContext(), "last_failed_filed", 0)));
                // With no stored failure time, the default 0 makes the gap huge, so the first
                // connected broadcast resends at once.
                if (Math.abs(timeMillis - AnalyticsUtils.getLongValue(context.getApplicationContext(), "last_failed_filed", 0)) >= Constants.hourIntervalMs && AnalyticsManager.isInitialized()) {
                    resendCachedData(context);
                }
            }
        }
    }
}
