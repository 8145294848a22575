// Stand-in for AppLovin MAX (not an SDK class): runs the stand-in's loads on the main looper; a
// blank ad unit id fails.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class MaxLoads {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MaxLoads() {
    }

    public static void load(String adUnitId, MaxAdFormat format, double revenue, MaxAdListener listener) {
        MAIN.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId == null ? null : adUnitId.trim())) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "Ad load failed: blank ad unit id"));
            } else {
                listener.onAdLoaded(new MaxAd(adUnitId, format, revenue));
            }
        });
    }
}
