/*
 * Wraps a MaxRewardedAd so that showing it reports failure, display, close and reward to an
 * AdCallback. It marks the ad unit as shown while the ad is on screen, and forwards paid revenue
 * together with this wrapper's oid to RevenueEventDispatcher.
 */
package app.ads.reward;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.ads.MaxRewardedAd;

import ads4.AdCallback;

import app.ads.interstitial2.AdPresenter;
import app.ads2.ActivityAd;
import app.ads3.AdUnit;
import app.ads5.RevenueEventDispatcher;

import listeners.MaxAdListenerAdapter;

public final class RewardedAdWrapper extends ActivityAd {
    private final MaxRewardedAd rewardedAd;

    @Override
    public void show(Activity activity, AdCallback adCallback) {
        // Listeners are set on every show call before showAd, so events from this showing reach
        // this call's adCallback.
        this.rewardedAd.setListener(new MaxAdListenerAdapter() {
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                super.onAdDisplayFailed(ad, error);
                // A null error or a null message becomes an empty string, so onAdFailedToShow
                // never receives null.
                String message = error != null ? error.getMessage() : null;
                adCallback.onAdFailedToShow(message == null ? "" : message);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                super.onAdDisplayed(ad);
                // markShown here and unmarkShown in onAdHidden bracket the time the ad is on
                // screen, keyed by the ad unit value.
                AdPresenter.COMPANION.markShown(RewardedAdWrapper.this.getAdUnit().getValue());
                adCallback.onAdShowed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                super.onAdHidden(ad);
                AdPresenter.COMPANION.unmarkShown(RewardedAdWrapper.this.getAdUnit().getValue());
                adCallback.onAdClosed();
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                adCallback.onRewardEarned();
            }
        });
        this.rewardedAd.setRevenueListener(ad -> onRevenuePaid(this, ad));
        this.rewardedAd.showAd();
    }

    public RewardedAdWrapper(MaxRewardedAd maxRewardedAd, String oid, AdUnit adUnit) {
        super(maxRewardedAd, oid, adUnit);
        this.rewardedAd = maxRewardedAd;
    }

    private static final void onRevenuePaid(RewardedAdWrapper rewardedAdWrapper, MaxAd maxAd) {
        RevenueEventDispatcher.INSTANCE.notifyRevenue(rewardedAdWrapper.getOid(), maxAd);
    }
}
