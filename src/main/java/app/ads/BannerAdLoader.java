/*
 * Builds a standard banner AdView for the configured ad unit and starts its load. The view itself,
 * wrapped with the oid and ad unit in BannerAdContent, is the success result. A failure is passed
 * on as the SDK's error message.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads3.AdUnit;
import ads2.BannerAdContent;
import ads4.AdUnitListener;
import app.loader.BaseAdLoader;

public final class BannerAdLoader extends BaseAdLoader {

  /**
   * Creates the ad loader.
   */
  public BannerAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
    super(oid, adUnit, adUnitListener);
  }

  @Override
  public void loadAd(Activity activity) {
    super.loadAd(activity);

    // The view uses the application context rather than the activity and starts GONE, so it is not
    // visible while loading and is handed over in that state.
    AdView adView = new AdView(activity.getApplicationContext());
    adView.setAdSize(AdSize.BANNER);
    adView.setAdUnitId(getAdUnit().getValue());
    adView.setVisibility(View.GONE);
    adView.setAdListener(
        new AdListener() {
          // The view's listener can fire more than once, but only the first outcome is reported.
          private boolean loaded;

          @Override
          public void onAdLoaded() {
            if (loaded) {
              return;
            }
            loaded = true;
            reportSuccess(new BannerAdContent(adView, getOid(), getAdUnit()));
          }

          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            // A failure after a success is ignored, but a failure does not set the flag. A later
            // success is still reported, and repeated failures are each reported.
            if (loaded) {
              return;
            }
            reportFailure(adError.getMessage());
          }
        });
    // The request is sent only after the listener is attached, so no load outcome can be missed.
    adView.loadAd(new AdRequest.Builder().build());
  }
}
