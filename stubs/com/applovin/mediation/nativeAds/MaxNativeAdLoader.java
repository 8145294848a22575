// Stand-in for AppLovin MAX's MaxNativeAdLoader: renders a test ad into the given view on the
// main looper; a paid impression is reported once the loaded ad is shown with a revenue listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxLoads;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAd ad;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    /**
     * Listener not kept here; the real loader calls it for each paid impression.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        MaxAd loaded = ad;
        if (loaded != null && revenueListener != null) {
            MaxLoads.MAIN.post(() -> revenueListener.onAdRevenuePaid(loaded));
        }
    }

    public void loadAd(MaxNativeAdView view) {
        MaxLoads.load(adUnitId, MaxAdFormat.NATIVE, 0.004, loaded -> {
            ad = loaded;
            view.render("Test Ad: " + adUnitId, "Stand-in native ad", "Install");
            if (listener != null) listener.onNativeAdLoaded(view, loaded);
        }, (id, error) -> {
            if (listener != null) listener.onNativeAdLoadFailed(id, error);
        });
    }

    public void destroy(MaxAd destroyed) {
        if (destroyed == ad) ad = null;
    }
}
