/*
 * Receives one native load result for a NativeAd and detaches itself from the loader first. A
 * delivered view is packaged with the loader and MaxAd into a NativeAdItem for onLoaded; a null
 * view, or an SDK failure, goes to onLoadFailed with a message.
 */
package ads.applovin2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ui.ids.NativeAdItem;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener extends MaxNativeAdListener {
    final MaxNativeAdLoader loader;
    final NativeAd owner;

    NativeAdListener(MaxNativeAdLoader loader, NativeAd owner) {
        this.loader = loader;
        this.owner = owner;
    }

    @Override
    // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        this.loader.setNativeAdListener(null);
        // A null error or null message is passed on as an empty string, because onLoadFailed
        // rejects null.
        this.owner.onLoadFailed(
                error == null || error.getMessage() == null ? "" : error.getMessage());
    }

    @Override
    // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
        // A null MaxAd throws here, before the listener is detached.
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        this.loader.setNativeAdListener(null);
        // A null view is turned into a load failure rather than an item.
        if (nativeAdView != null) {
            this.owner.onLoaded(new NativeAdItem(nativeAdView, this.loader, maxAd, this.owner.getOid(), this.owner.getAdUnit()));
        } else {
            this.owner.onLoadFailed("nativeAdView returned from AppLovin is null!");
        }
    }
}
