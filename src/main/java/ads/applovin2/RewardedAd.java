/*
 * Rewarded format of the AppLovin loader: loadAd obtains the MaxRewardedAd for the unit's id, sets
 * an anonymous listener that forwards the load result to this loader, and starts the load. Success
 * passes the ad to onLoaded inside a RewardedAdWrapper; failure passes the SDK's message.
 */
package ads.applovin2;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import listeners.MaxAdListenerAdapter;
import app.ads.reward.RewardedAdWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAd extends AppLovinAd {
    public RewardedAd(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
    }

    @Override
    public void loadAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Obtained through the SDK's getInstance, unlike the interstitial, which constructs a new
        // object on each load.
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(getAdUnit().getValue(), activity);
        rewardedAd.setListener(new MaxAdListenerAdapter() {
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                super.onAdLoadFailed(adUnitId, error);
                String msg;
                // A null error or null message becomes an empty string, because onLoadFailed
                // rejects a null argument.
                if (error == null || (msg = error.getMessage()) == null) {
                    msg = "";
                }
                RewardedAd.this.onLoadFailed(msg);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                super.onAdLoaded(ad);
                RewardedAd.this.onLoaded(
                        new RewardedAdWrapper(
                                rewardedAd, RewardedAd.this.getOid(), RewardedAd.this.getAdUnit()));
            }
        });
        // The listener is set before the load starts, so the result reaches it.
        rewardedAd.loadAd();
    }
}
