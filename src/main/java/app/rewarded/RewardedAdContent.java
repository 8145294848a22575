package app.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ads4.AdCallback;
import app.ads2.ActivityAd;
import app.ads3.AdUnit;
import app.interstitial.InterstitialAdContent;

/**
 * AdMob rewarded ad wrapped as an ActivityAd; the earned reward reports onRewardEarned.
 */
public final class RewardedAdContent extends ActivityAd {
    private final RewardedAd ad;

    public RewardedAdContent(RewardedAd ad, String oid, AdUnit adUnit) {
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
