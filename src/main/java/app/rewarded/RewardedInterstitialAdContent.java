package app.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import ads4.AdCallback;
import app.ads2.ActivityAd;
import app.ads3.AdUnit;
import app.interstitial.InterstitialAdContent;

/**
 * AdMob rewarded interstitial wrapped as an ActivityAd; the earned reward reports onRewardEarned.
 */
public final class RewardedInterstitialAdContent extends ActivityAd {
    private final RewardedInterstitialAd ad;

    public RewardedInterstitialAdContent(RewardedInterstitialAd ad, String oid, AdUnit adUnit) {
        super(ad, oid, adUnit);
        this.ad = ad;
    }

    @Override
    public void show(Activity activity, AdCallback callback) {
        ad.setFullScreenContentCallback(InterstitialAdContent.contentCallback(callback));
        ad.setOnPaidEventListener(InterstitialAdContent.paidListener(getOid(), ad, ad.getAdUnitId(), ad.getResponseInfo()));
        ad.show(activity, reward -> callback.onRewardEarned());
    }
}
