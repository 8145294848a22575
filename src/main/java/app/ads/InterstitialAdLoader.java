/*
 * Requests one interstitial ad for the configured ad unit through the Google Mobile Ads SDK with a
 * default AdRequest. On success the ad is wrapped with the oid and ad unit in
 * InterstitialAdContent and passed to reportSuccess. On failure only the error message goes to
 * reportFailure.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads3.AdUnit;
import app.interstitial.InterstitialAdContent;
import ads4.AdUnitListener;
import app.loader.BaseAdLoader;

public final class InterstitialAdLoader extends BaseAdLoader {

  /**
   * Creates the ad loader.
   */
  public InterstitialAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
    super(oid, adUnit, adUnitListener);
  }

  @Override
  public void loadAd(Activity activity) {
    // The base class runs its part of loadAd before the request is sent.
    super.loadAd(activity);

    AdRequest request = new AdRequest.Builder().build();

    // The callback runs later, after loadAd has returned.
    InterstitialAd.load(
        activity,
        getAdUnit().getValue(),
        request,
        new InterstitialAdLoadCallback() {
          @Override
          public void onAdLoaded(InterstitialAd interstitialAd) {
            reportSuccess(
                new InterstitialAdContent(
                    interstitialAd, InterstitialAdLoader.this.getOid(), getAdUnit()));
          }

          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            reportFailure(adError.getMessage());
          }
        });
  }
}
