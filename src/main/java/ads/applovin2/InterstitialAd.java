/*
 * Interstitial format of the AppLovin loader: loadAd creates a new MaxInterstitialAd for the
 * unit's id, attaches an anonymous listener that forwards the load result to this loader, and
 * starts the load. Success passes the interstitial to onLoaded inside an InterstitialAdapter;
 * failure passes the SDK's message to onLoadFailed.
 */
package ads.applovin2;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import app.ads.interstitial.InterstitialAdapter;
import listeners.MaxAdListenerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAd extends AppLovinAd {
    public InterstitialAd(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
    }

    @Override
    public void loadAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(getAdUnit().getValue(), activity);
        interstitialAd.setListener(new MaxAdListenerAdapter() {
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                super.onAdLoadFailed(adUnitId, error);
                String msg;
                // A null error or null message becomes an empty string, because onLoadFailed
                // rejects a null argument.
                if (error == null || (msg = error.getMessage()) == null) {
                    msg = "";
                }
                InterstitialAd.this.onLoadFailed(msg);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                super.onAdLoaded(ad);
                InterstitialAd.this.onLoaded(new InterstitialAdapter(
                        interstitialAd, InterstitialAd.this.getOid(), InterstitialAd.this.getAdUnit()));
            }
        });
        // The revenue callback has an empty body, so revenue events are received and dropped.
        interstitialAd.setRevenueListener((MaxAd ad) -> {
        });
        // Both listeners are attached before the load starts, so its callbacks reach them.
        interstitialAd.loadAd();
    }

}
