package ads.applovin;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import app.ads2.ViewAd;

import app.ads3.AdUnit;

import app.ads5.RevenueEventDispatcher;

public final class AppLovinBannerAd extends ViewAd {

    /**
     * Constructor for an AppLovin banner ad.
     *
     * @param adView the provided adView
     * @param oid    the provided oid
     * @param adUnit the provided adUnit
     */
    public AppLovinBannerAd(
            MaxAdView adView,
            String oid,
            AdUnit adUnit
    ) {
        super(oid, adUnit);
        this.adView = adView;
    }

    /**
     * Shows the ad immediately in the given container.
     *
     * @param parent the holder where the ad should be shown
     */
    @Override
    public void showIn(ViewGroup parent) {
        int adWidth;
        int adHeight;

        // Empties the container and detaches the ad from any earlier parent first, since a view
        // with a parent cannot be added again.
        parent.removeAllViews();
        ViewParent oldParent = adView.getParent();
        if (oldParent != null && oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(adView);
        }
        // Reports revenue under this ad's oid each time the SDK reports a paid impression.
        adView.setRevenueListener(maxAd -> RevenueEventDispatcher.INSTANCE.notifyRevenue(getOid(), maxAd));
        parent.setVisibility(View.VISIBLE);
        // format 7 is the 300x250 banner; everything else is a full-width 50dp strip
        if (getAdUnit().getFormat() == 7) {
            adWidth = AppLovinSdkUtils.dpToPx(parent.getContext(), 300);
            adHeight = AppLovinSdkUtils.dpToPx(parent.getContext(), 250);
        } else {
            // Other formats take the full container width at a fixed 50dp height, converted to
            // pixels for this screen.
            adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            adHeight = AppLovinSdkUtils.dpToPx(parent.getContext(), 50);
        }
        adView.setLayoutParams(new ViewGroup.LayoutParams(adWidth, adHeight));
        parent.addView(adView);
        adView.setVisibility(View.VISIBLE);
        // The SDK refreshes the ad on its own from now on, until releaseResources destroys the
        // view.
        adView.startAutoRefresh();
    }

    /**
     * Call to release resources taken by ad object.
     */
    @Override
    protected void releaseResources() {
        adView.destroy();
    }

    private final MaxAdView adView;

}
