/*
 * Requests one rewarded ad for the configured ad unit through the Google Mobile Ads SDK with a
 * default AdRequest. A loaded ad is wrapped with the oid and ad unit in RewardedAdContent and
 * passed to reportSuccess, and a load error's message goes to reportFailure.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import app.loader.BaseAdLoader;
import app.rewarded.RewardedAdContent;

public final class RewardedAdLoader extends BaseAdLoader {

  /**
   * Creates the ad loader.
   */
  public RewardedAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
    super(oid, adUnit, adUnitListener);
  }

  @Override
  public void loadAd(Activity activity) {
    // The base class runs its part of loadAd before the request is sent.
    super.loadAd(activity);

    AdRequest request = new AdRequest.Builder().build();
    // Asynchronous: exactly one of the two callbacks below reports the outcome later.
    RewardedAd.load(
        activity,
        getAdUnit().getValue(),
        request,
        new RewardedAdLoadCallback() {
          @Override
          public void onAdLoaded(RewardedAd rewardedAd) {
            reportSuccess(new RewardedAdContent(rewardedAd, getOid(), getAdUnit()));
          }

          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            reportFailure(adError.getMessage());
          }
        });
  }

}
