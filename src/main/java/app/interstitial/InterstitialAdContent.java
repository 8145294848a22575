package app.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adrevenue.PaidEventLogger;
import ads4.AdCallback;
import app.ads2.ActivityAd;
import app.ads3.AdUnit;

/**
 * AdMob interstitial wrapped as an ActivityAd. Like the MAX wrappers, the ad being shown reports
 * onAdShowed, its dismissal onAdClosed and a reward onRewardEarned.
 */
public final class InterstitialAdContent extends ActivityAd {
    private final InterstitialAd ad;

    public InterstitialAdContent(InterstitialAd ad, String oid, AdUnit adUnit) {
        super(ad, oid, adUnit);
        this.ad = ad;
    }

    @Override
    public void show(Activity activity, AdCallback callback) {
        ad.setFullScreenContentCallback(contentCallback(callback));
        ad.setOnPaidEventListener(paidListener(getOid(), ad, ad.getAdUnitId(), ad.getResponseInfo()));
        ad.show(activity);
    }

    /** The full-screen events of an AdMob ad as AdCallback events. */
    public static FullScreenContentCallback contentCallback(AdCallback callback) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShowed();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                String msg = error != null ? error.getMessage() : null;
                callback.onAdFailedToShow(msg == null ? "" : msg);
            }
        };
    }

    /** Sends the ad's paid events to PaidEventLogger under the given oid. */
    public static OnPaidEventListener paidListener(String oid, Object ad, String adUnitId, ResponseInfo info) {
        return adValue -> PaidEventLogger.INSTANCE.logPaidEvent(oid, adValue, ad, adUnitId,
                info != null ? info.getMediationAdapterClassName() : null);
    }
}
