// Stand-in for AppLovin MAX's MaxInterstitialAd: a show reports displayed, the paid impression
// and hidden on the main looper; a show without a loaded ad fails to display.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxLoads;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    MaxInterstitialAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
    public boolean isReady() { return ad != null; }

    public void loadAd() {
        MaxLoads.load(adUnitId, format, 0.01, loaded -> {
            ad = loaded;
            if (listener != null) listener.onAdLoaded(loaded);
        }, (id, error) -> {
            if (listener != null) listener.onAdLoadFailed(id, error);
        });
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        MaxLoads.MAIN.post(() -> {
            if (listener == null) return;
            if (shown == null) {
                listener.onAdDisplayFailed(null, new MaxError(-23, "Ad is not ready"));
                return;
            }
            listener.onAdDisplayed(shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            onShown(shown);
            // Hidden follows displayed at once here; the real ad is hidden when the user closes
            // it.
            listener.onAdHidden(shown);
        });
    }

    void onShown(MaxAd shown) {
    }
}
