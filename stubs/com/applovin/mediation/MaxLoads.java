// Stand-in for AppLovin MAX (not an SDK class): runs the stand-in's loads on the main looper; a
// blank ad unit id fails.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class MaxLoads {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MaxLoads() {
    }

    public static void load(String adUnitId, MaxAdFormat format, double revenue, Consumer<MaxAd> loaded,
            BiConsumer<String, MaxError> failed) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId == null ? null : adUnitId.trim())) {
                failed.accept(adUnitId, new MaxError(-5001, "Ad load failed: blank ad unit id"));
            } else {
                loaded.accept(new MaxAd(adUnitId, format, revenue));
            }
        });
    }
}
