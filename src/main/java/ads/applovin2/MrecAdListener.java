/*
 * Relays one MREC view's load outcome to its MrecAd: either way it detaches from the view; on
 * failure it destroys the view and passes the message; on success it wraps the view in an
 * AppLovinBannerAd.
 */
package ads.applovin2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import ads.applovin.AppLovinBannerAd;
import listeners.MaxAdListenerAdapter;

public final class MrecAdListener extends MaxAdListenerAdapter {
    final MaxAdView view;
    final MrecAd owner;

    MrecAdListener(MaxAdView view, MrecAd owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        super.onAdLoadFailed(adUnitId, error);
        this.view.setListener(null);
        this.view.destroy();
        String msg;
        // A null error or null message becomes an empty string, since onLoadFailed rejects null.
        if (error == null || (msg = error.getMessage()) == null) {
            msg = "";
        }
        this.owner.onLoadFailed(msg);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        super.onAdLoaded(ad);
        this.view.setListener(null);
        this.owner.onLoaded(new AppLovinBannerAd(
                view, this.owner.getOid(), this.owner.getAdUnit()));
    }
}
