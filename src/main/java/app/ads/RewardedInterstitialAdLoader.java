/*
 * Requests one rewarded interstitial ad for the configured ad unit through the Google Mobile Ads
 * SDK. The loaded ad is wrapped with this loader's oid and ad unit in
 * RewardedInterstitialAdContent and handed to reportSuccess. A load error passes only its message
 * to reportFailure.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import app.loader.BaseAdLoader;
import app.rewarded.RewardedInterstitialAdContent;

public final class RewardedInterstitialAdLoader extends BaseAdLoader {

  /**
   * Creates the ad loader.
   */
  public RewardedInterstitialAdLoader(String oid, AdUnit adUnit,
      AdUnitListener adUnitListener) {
    super(oid, adUnit, adUnitListener);
  }

  @Override
  public void loadAd(Activity activity) {
    // The base class runs its part of loadAd before the ad unit is read and the request is sent.
    super.loadAd(activity);

    AdRequest request = new AdRequest.Builder().build();

    // The ad unit value is read once, before the asynchronous load starts, and that same id is
    // used for the request.
    final String adUnitId = getAdUnit().getValue();

    RewardedInterstitialAd.load(
        activity,
        adUnitId,
        request,
        new RewardedInterstitialAdLoadCallback() {
          @Override
          public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
            reportSuccess(
                new RewardedInterstitialAdContent(
                    rewardedInterstitialAd, RewardedInterstitialAdLoader.this.getOid(), getAdUnit()));
          }

          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            reportFailure(adError.getMessage());
          }
        });
  }

}
