// Stand-in for AppLovin MAX's MaxAdView (banner and MREC): a real view; a paid impression is
// reported when it is shown with a revenue listener.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxLoads;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
    /**
     * Does nothing here; the real view stops loading new ads.
     */
    public void stopAutoRefresh() { }

    public void loadAd() {
        MaxLoads.load(adUnitId, format, 0.002, loaded -> {
            ad = loaded;
            TextView text = new TextView(getContext());
            text.setText("Test Ad " + format.getLabel());
            addView(text);
            if (listener != null) listener.onAdLoaded(loaded);
        }, (id, error) -> {
            if (listener != null) listener.onAdLoadFailed(id, error);
        });
    }

    /** Showing the view starts the refresh cycle, whose first impression is paid. */
    public void startAutoRefresh() {
        if (ad != null && revenueListener != null) {
            MaxAdRevenueListener paid = revenueListener;
            MaxLoads.MAIN.post(() -> paid.onAdRevenuePaid(ad));
        }
    }

    public void destroy() {
        ad = null;
        removeAllViews();
    }
}
