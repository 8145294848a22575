/*
 * Wraps a MAX interstitial as an ActivityAd and, on each show, connects the SDK's events to the
 * caller's AdCallback before calling showAd. Because show installs a new listener and revenue
 * listener every time, events go to the callback of the most recent show. Displayed and hidden
 * events mark and then unmark the ad unit in AdPresenter.COMPANION, which brackets the time the ad
 * is on screen. Revenue is sent to RevenueEventDispatcher under this adapter's oid.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads2.ActivityAd;
import ads4.AdCallback;
import app.ads3.AdUnit;
import app.ads.interstitial2.AdPresenter;
import app.ads5.RevenueEventDispatcher;
import listeners.MaxAdListenerAdapter;

public final class InterstitialAdapter extends ActivityAd {

    private final MaxInterstitialAd interstitialAd;

    public InterstitialAdapter(MaxInterstitialAd interstitialAd, String oid, AdUnit adUnit) {
        super(interstitialAd, oid, adUnit);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void show(final Activity activity, final AdCallback callback) {
        interstitialAd.setListener(new MaxAdListenerAdapter() {

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                super.onAdDisplayFailed(maxAd, maxError);
                // A null error or a null message is turned into an empty string, so
                // onAdFailedToShow never receives null. No markShown ran on this path, so there is
                // nothing to undo.
                String msg = maxError != null ? maxError.getMessage() : null;
                if (msg == null) {
                    msg = "";
                }
                callback.onAdFailedToShow(msg);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                super.onAdDisplayed(maxAd);
                // The unit is marked before the callback runs, so code called from onAdShowed
                // already sees it marked.
                AdPresenter.COMPANION.markShown(getAdUnit().getValue());
                // onAdShowed fires when the ad is displayed, not when it closes; the close is
                // reported separately through onAdClosed.
                callback.onAdShowed();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                super.onAdHidden(maxAd);
                // Undoes the markShown from onAdDisplayed before reporting the close.
                AdPresenter.COMPANION.unmarkShown(getAdUnit().getValue());
                callback.onAdClosed();
            }
        });
        // This is a lambda, not an anonymous class, so this refers to the adapter instance.
        interstitialAd.setRevenueListener(maxAd -> logRevenue(this, maxAd));
        interstitialAd.showAd();
    }

    private static final void logRevenue(
            InterstitialAdapter adapter,
            MaxAd maxAd
    ) {
        RevenueEventDispatcher.INSTANCE.notifyRevenue(adapter.getOid(), maxAd);
    }
}
