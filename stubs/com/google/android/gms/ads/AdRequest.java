// Stand-in for Google Mobile Ads' AdRequest; also runs the stand-in's loads: each one completes
// on the main looper, failing on a blank ad unit id.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public class AdRequest {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Posts the outcome of a load: onLoaded, or onFailed with a LoadAdError. */
    public void load(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId == null ? null : adUnitId.trim())) {
                onFailed.accept(new LoadAdError(1, "Invalid request: blank ad unit id"));
            } else {
                onLoaded.run();
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
