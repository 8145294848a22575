/*
 * Shows one loaded native ad in a container and reports its paid events. showIn looks up a style
 * by the delegate oid if onDelegated supplied one, otherwise by the item's own oid. When a style
 * is found, it installs a paid-event listener and passes the ad, a fresh binding and the style's
 * scale type to NativeAdBinder. releaseResources destroys the ad.
 */
package nativead;

import android.view.ViewGroup;

import app.ads2.ViewAd;
import app.ads3.AdUnit;
import adrevenue.PaidEventLogger;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdItem extends ViewAd {

    private final NativeAd nativeAd;

    /**
     * Once set, it overrides the own oid only for style lookup; paid events are still logged under
     * getOid().
     */
    private String delegateOid;

    public NativeAdItem(NativeAd ad, String oid, AdUnit adUnit) {
        super(oid, adUnit);
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        this.nativeAd = ad;
    }

    private static final void handlePaidEvent(NativeAdItem item, AdValue adValue) {
        Intrinsics.checkNotNullParameter(item, "this$0");
        Intrinsics.checkNotNullExpressionValue(adValue, "adValue");
        ResponseInfo responseInfo = item.nativeAd.getResponseInfo();
        // The mediation adapter class name is passed when response info exists, otherwise null.
        PaidEventLogger.INSTANCE.logPaidEvent(item.getOid(), adValue, item.nativeAd, item.getAdUnit().getValue(), responseInfo != null ? responseInfo.getMediationAdapterClassName() : null);
    }

    @Override
    public void showIn(ViewGroup parent) {
        AdViewStyle style;
        Intrinsics.checkNotNullParameter(parent, "parent");
        String styleOid = this.delegateOid;
        if (styleOid == null) {
            styleOid = getOid();
        }
        style = AdViewStyle.REGISTRY.getStyle(styleOid);
        // Without a registered style, nothing is attached and no paid listener is installed, so
        // the container is left as it was.
        if (style == null) {
            return;
        }
        // Installed on every showIn call, replacing any listener set on the same ad before.
        this.nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public final void onPaidEvent(AdValue adValue) {
                NativeAdItem.handlePaidEvent(NativeAdItem.this, adValue);
            }
        });
        NativeAdBinder.INSTANCE.bind(parent, this.nativeAd, style.createBinding(parent), style.getScaleType());
    }

    @Override
    public void onDelegated(String delegateOid) {
        Intrinsics.checkNotNullParameter(delegateOid, "delegateOid");
        this.delegateOid = delegateOid;
    }

    @Override
    protected void releaseResources() {
        this.nativeAd.destroy();
    }
}
