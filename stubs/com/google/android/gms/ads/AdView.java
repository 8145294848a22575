// Stand-in for Google Mobile Ads' AdView: a real view that loads on the main looper and reports a
// paid impression once it is shown with a paid listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return loaded ? new ResponseInfo() : null;
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, () -> {
            loaded = true;
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Test Ad " + adSize.getWidth() + "x" + adSize.getHeight());
            addView(text);
            if (adListener != null) adListener.onAdLoaded();
        }, error -> {
            if (adListener != null) adListener.onAdFailedToLoad(error);
        });
    }

    /**
     * Reports at once when set on a loaded view; the real SDK reports each paid impression.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        if (listener != null && loaded) {
            AdRequest.MAIN.post(() -> listener.onPaidEvent(new AdValue(800L, "USD")));
        }
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }
}
