/*
 * Requests one app open ad in portrait orientation for the configured ad unit through the Google
 * Mobile Ads SDK. On success the ad is wrapped with this loader's oid and ad unit and passed to
 * the inherited reportSuccess. On failure only the SDK's error message reaches reportFailure.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads3.AdUnit;
import app.appopen.AppOpenAdContent;
import ads4.AdUnitListener;
import app.loader.BaseAdLoader;

public final class AppOpenAdLoader extends BaseAdLoader {

  /**
   * Creates the ad loader.
   */
  public AppOpenAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
    super(oid, adUnit, adUnitListener);
  }

  @Override
  public void loadAd(Activity activity) {
    // The base class runs its part of loadAd before the request is sent.
    super.loadAd(activity);

    AdRequest request = new AdRequest.Builder().build();

    // The load is asynchronous, so loadAd returns before either callback fires.
    AppOpenAd.load(
        activity,
        getAdUnit().getValue(),
        request,
        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
        new AppOpenAd.AppOpenAdLoadCallback() {
          @Override
          public void onAdLoaded(AppOpenAd appOpenAd) {
            reportSuccess(
                new AppOpenAdContent(appOpenAd, AppOpenAdLoader.this.getOid(), getAdUnit()));
          }

          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            reportFailure(adError.getMessage());
          }
        });
  }
}
