package ads.applovin2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import app.loader.BaseAdLoader;
import app.ads.interstitial2.AdPresenter;
import app.ads2.Ad;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for the AppLovin formats. load() loads only when the SDK is initialized and the unit is
 * neither loading nor showing, and keeps the unit registered until the load succeeds or fails.
 */
public abstract class AppLovinAd extends BaseAdLoader {
    public static final Companion companion = new Companion(null);
    /**
     * Block reasons are posted here so onLoadFailed runs on the main thread, after load() has
     * returned.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Whether this loader's own load registered the unit; a refused load leaves the registration
     * of the load that is running alone.
     */
    private boolean registered;

    public AppLovinAd(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
    }

    public abstract void loadAd(Activity activity);

    /**
     * Checks run in this order and stop at the first match; true means load() must not load.
     */
    private final boolean isBlocked(Activity activity) {
        if (!isSdkInitialized(activity)) {
            mainHandler.post(() -> notInitialized(AppLovinAd.this));
            return true;
        }
        // A registered id means a load for this unit has not finished yet.
        if (AdIdRegistry.instance.isRegistered(getAdUnit().getValue())) {
            mainHandler.post(() -> reportLoading(AppLovinAd.this));
            return true;
        }
        if (AdPresenter.COMPANION.isShown(getAdUnit().getValue())) {
            mainHandler.post(() -> reportShowing(AppLovinAd.this));
            return true;
        }
        return false;
    }

    private static final void notInitialized(AppLovinAd target) {
        Intrinsics.checkNotNullParameter(target, "this$0");
        target.onLoadFailed("AppLovinSdk NOT Initialized");
    }

    private static final void reportLoading(AppLovinAd target) {
        Intrinsics.checkNotNullParameter(target, "this$0");
        target.onLoadFailed(target.getAdUnit().getValue() + " is loading");
    }

    private static final void reportShowing(AppLovinAd target) {
        Intrinsics.checkNotNullParameter(target, "this$0");
        target.onLoadFailed(target.getAdUnit().getValue() + " is showing");
    }

    private final boolean isSdkInitialized(Activity activity) {
        return AppLovinSdk.getInstance(activity.getApplicationContext()).isInitialized();
    }

    @Override
    public final void load(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The base load step runs first, even when loading is then blocked.
        super.loadAd(activity);
        if (isBlocked(activity)) {
            return;
        }
        // Registered before loadAd, so a second load() for this unit during the load is refused as
        // loading.
        registered = AdIdRegistry.instance.register(getAdUnit().getValue());
        loadAd(activity);
    }

    @Override
    protected void onLoadFailed(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        super.onLoadFailed(errorMsg);
        // A failure of this loader's own load removes the unit from the registry after the base
        // callback; one posted by isBlocked does not.
        if (registered) {
            AdIdRegistry.instance.unregister(getAdUnit().getValue());
        }
    }

    @Override
    protected void onLoaded(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        super.onLoaded(ad);
        // Success clears the registry entry too, letting the unit load again.
        AdIdRegistry.instance.unregister(getAdUnit().getValue());
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
