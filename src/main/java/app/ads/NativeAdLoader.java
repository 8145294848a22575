/*
 * Requests native ads for the configured ad unit and shapes the request from an AdViewStyle. Its
 * mute flag becomes the video options, and its image URL, aspect ratio, multiple-image and
 * AdChoices settings go into NativeAdOptions. Each loaded NativeAd is wrapped in a NativeAdItem
 * with the oid and ad unit and passed to reportSuccess through onNativeAdLoaded. Load failures
 * arrive through an AdListener and go to reportFailure.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import app.loader.BaseAdLoader;
import nativead.AdViewStyle;
import nativead.NativeAdItem;

public final class NativeAdLoader extends BaseAdLoader {

  /**
   * May be null; loadAd then reports a failure instead of sending a request.
   */
  private final AdViewStyle options;

  /**
   * Creates the ad loader.
   */
  public NativeAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener,
      AdViewStyle options) {
    super(oid, adUnit, adUnitListener);
    this.options = options;
  }

  @Override
  public void loadAd(Activity activity) {
    super.loadAd(activity);

    // Without options no request is built, and the failure goes through the same reportFailure
    // path as an SDK error, after the base loadAd has already run.
    if (options == null) {
      reportMissingOptions();
      return;
    }

    AdLoader.Builder adLoaderBuilder =
        new AdLoader.Builder(activity, getAdUnit().getValue());

    final VideoOptions videoOptions =
        new VideoOptions.Builder().setStartMuted(options.isStartMuted()).build();

    adLoaderBuilder.withNativeAdOptions(
        new NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setReturnUrlsForImageAssets(options.isReturnUrlsForImageAssets())
            .setMediaAspectRatio(options.getMediaAspectRatio())
            .setRequestMultipleImages(options.isRequestMultipleImages())
            .setAdChoicesPlacement(options.getAdChoicesPlacement())
            .build());
    adLoaderBuilder.withAdListener(
        new AdListener() {
          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            reportFailure(adError.getMessage());
          }
        });
    // Success is delivered only through this native ad callback, while the AdListener above
    // handles failures only.
    adLoaderBuilder.forNativeAd(this::onNativeAdLoaded);
    // The loader is built only after options, listener and callback are registered, so the single
    // request carries all of them.
    adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
  }

  private void onNativeAdLoaded(NativeAd nativeAd) {
    reportSuccess(new NativeAdItem(nativeAd, getOid(), getAdUnit()));
  }

  private void reportMissingOptions() {
    reportFailure("options must be configured");
  }
}
