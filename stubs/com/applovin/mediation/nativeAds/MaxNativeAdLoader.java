// Stand-in for AppLovin MAX's MaxNativeAdLoader: renders a test ad into the given view on the
// main looper; a paid impression is reported once the loaded ad is shown with a revenue listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxLoads;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAd ad;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        MaxAd loaded = ad;
        if (loaded != null && revenueListener != null) {
            MaxLoads.MAIN.post(() -> revenueListener.onAdRevenuePaid(loaded));
        }
    }

    public void loadAd(MaxNativeAdView view) {
        MaxLoads.load(adUnitId, MaxAdFormat.NATIVE, 0.004, new MaxAdListener() {
            public void onAdLoaded(MaxAd loaded) {
                ad = loaded;
                view.render("Test Ad: " + adUnitId, "Stand-in native ad", "Install");
                if (listener != null) listener.onNativeAdLoaded(view, loaded);
            }

            public void onAdLoadFailed(String id, MaxError error) {
                if (listener != null) listener.onNativeAdLoadFailed(id, error);
            }

            public void onAdDisplayed(MaxAd ad) { }
            public void onAdDisplayFailed(MaxAd ad, MaxError error) { }
            public void onAdHidden(MaxAd ad) { }
        });
    }

    public void destroy(MaxAd destroyed) {
        if (destroyed == ad) ad = null;
    }
}
