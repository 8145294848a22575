/*
 * Native format of the AppLovin loader: loadAd turns the AdViewFactory's view ids into a MAX
 * native view binder and a MaxNativeAdView, then a MaxNativeAdLoader for the unit's id loads the
 * ad into that view and reports through a NativeAdListener. Without a factory the load fails at
 * once with a fixed message.
 */
package ads.applovin2;

import android.app.Activity;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import app.ui.ids.AdViewFactory;
import app.ui.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAd extends AppLovinAd {
    /**
     * May be null; loadAd then reports a failure instead of loading.
     */
    private final AdViewFactory adViewFactory;

    public NativeAd(String oid, AdUnit adUnit, AdUnitListener adUnitListener, AdViewFactory adViewFactory) {
        super(oid, adUnit, adUnitListener);
        this.adViewFactory = adViewFactory;
    }

    @Override
    public void loadAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (adViewFactory == null) {
            // This failure runs synchronously through AppLovinAd.onLoadFailed, which also
            // unregisters the unit, since load() registered it just before calling loadAd.
            reportMissingOptions();
            return;
        }
        ViewIds viewIds = adViewFactory.getViewIds();
        // Each id from the factory's ViewIds fills the matching binder slot, starting from the
        // layout id.
        MaxNativeAdViewBinder adViewBinding = new MaxNativeAdViewBinder.Builder(viewIds.getLayoutId())
                .setTitleTextViewId(viewIds.getTitleTextViewId())
                .setBodyTextViewId(viewIds.getBodyTextViewId())
                .setIconImageViewId(viewIds.getIconImageViewId())
                .setMediaContentViewGroupId(viewIds.getMediaContentViewGroupId())
                .setCallToActionButtonId(viewIds.getCallToActionButtonId())
                .setAdvertiserTextViewId(viewIds.getAdvertiserTextViewId())
                .setOptionsContentViewGroupId(viewIds.getOptionsContentViewGroupId())
                .build();
        // Throws if build() returned null.
        Intrinsics.checkNotNullExpressionValue(adViewBinding, "Builder(adViewBinding.ge\u2026d())\n            .build()");
        MaxNativeAdView nativeAdView = new MaxNativeAdView(adViewBinding, activity);
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(getAdUnit().getValue(), activity);
        // The loader is handed to the listener so the listener can detach itself when a result
        // arrives.
        nativeAdLoader.setNativeAdListener(new NativeAdListener(nativeAdLoader, this));
        nativeAdLoader.loadAd(nativeAdView);
    }

    private final void reportMissingOptions() {
        onLoadFailed("options must be configured");
    }
}
