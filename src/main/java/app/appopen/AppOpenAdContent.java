package app.appopen;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads4.AdCallback;
import app.ads2.ActivityAd;
import app.ads3.AdUnit;
import app.interstitial.InterstitialAdContent;

/**
 * AdMob app open ad wrapped as an ActivityAd.
 */
public final class AppOpenAdContent extends ActivityAd {
    private final AppOpenAd ad;

    public AppOpenAdContent(AppOpenAd ad, String oid, AdUnit adUnit) {
        super(ad, oid, adUnit);
        this.ad = ad;
    }

    @Override
    public void show(Activity activity, AdCallback callback) {
        // Both callbacks are set on every show, before ad.show. Events from this showing reach
        // this callback, and paid events are tagged with this slot's oid.
        ad.setFullScreenContentCallback(InterstitialAdContent.contentCallback(callback));
        ad.setOnPaidEventListener(InterstitialAdContent.paidListener(getOid(), ad, ad.getAdUnitId(), ad.getResponseInfo()));
        ad.show(activity);
    }
}
