// Stand-in for Google Mobile Ads: the common part of its full-screen formats (app open,
// interstitial, rewarded, rewarded interstitial). A show reports shown, the paid impression, the
// reward if any, then dismissed, all on the main looper; a second show fails.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T extends FullScreenAd> void load(AdRequest request, T ad, AdLoadCallback<T> callback) {
        request.load(ad.adUnitId, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    protected void present(Activity activity, Runnable reward) {
        AdRequest.MAIN.post(() -> {
            FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() { };
            if (shown || activity.isFinishing()) {
                cb.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown"));
                return;
            }
            shown = true;
            cb.onAdShowedFullScreenContent();
            if (paidListener != null) {
                paidListener.onPaidEvent(new AdValue(1500L, "USD"));
            }
            if (reward != null) {
                reward.run();
            }
            // Dismissed follows showed at once here; the real SDK reports it when the user closes
            // the ad.
            cb.onAdDismissedFullScreenContent();
        });
    }
}
