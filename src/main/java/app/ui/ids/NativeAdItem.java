/*
 * Wraps a loaded AppLovin MAX native ad view with its loader and ad object so it can be shown in a
 * container and later released. showIn moves the view into the target and sends revenue callbacks
 * to RevenueEventDispatcher under this item's oid; releaseResources destroys the ad through the
 * same loader.
 */
package app.ui.ids;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ads2.ViewAd;
import app.ads3.AdUnit;
import app.ads5.RevenueEventDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdItem extends ViewAd {
    private final MaxNativeAdView nativeAdView;
    private final MaxNativeAdLoader nativeAdLoader;
    private final MaxAd ad;

    /**
     * The superclass constructor receives oid and adUnit before the null checks below run.
     */
    public NativeAdItem(MaxNativeAdView nativeAdView, MaxNativeAdLoader nativeAdLoader, MaxAd ad, String oid, AdUnit adUnit) {
        super(oid, adUnit);
        Intrinsics.checkNotNullParameter(nativeAdView, "nativeAdView");
        Intrinsics.checkNotNullParameter(nativeAdLoader, "nativeAdLoader");
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        this.nativeAdView = nativeAdView;
        this.nativeAdLoader = nativeAdLoader;
        this.ad = ad;
    }

    @Override
    public void showIn(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The target is cleared first, then the ad view is detached from any earlier parent, since
        // Android rejects adding a view that already has one.
        parent.removeAllViews();
        ViewParent parentOfView = this.nativeAdView.getParent();
        if ((parentOfView != null) && (parentOfView instanceof ViewGroup)) {
            ((ViewGroup) parentOfView).removeView(this.nativeAdView);
        }

        // The lambda parameter ad shadows the field, so revenue is reported for whatever ad the
        // loader passes in.
        this.nativeAdLoader.setRevenueListener(ad -> {
            Intrinsics.checkNotNullExpressionValue(ad, "maxAd");
            RevenueEventDispatcher.INSTANCE.notifyRevenue(getOid(), ad);
        });
        parent.addView(this.nativeAdView);
        this.nativeAdView.setVisibility(View.VISIBLE);
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void releaseResources() {
        this.nativeAdLoader.destroy(this.ad);
    }
}
