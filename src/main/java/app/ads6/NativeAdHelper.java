package app.ads6;

import android.app.Activity;
import android.view.ViewGroup;

import valtara.api.ValtaRaFacade;
import app.ads2.Destroyable;
import app.ads2.ViewAd;
import kotlin.jvm.internal.Intrinsics;

/**
 * A helper to manage Native ad loading and displaying.
 *
 * DO NOT instantiate the helper using constructor. Always follow a singleton pattern.
 */
public final class NativeAdHelper {
    private NativeAdHelper() {
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final NativeAdHelper instance = new NativeAdHelper();

    public Destroyable inflateAndLoad(ViewGroup parent, Activity activity) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The banner is created in the parent first, then load runs for the same "native" key. The
        // caller owns the returned ad and destroys it.
        ViewAd ad = ValtaRaFacade.showBannerDefault(ValtaRaFacade.INSTANCE, parent, "native", null, 4, null);
        load(activity);
        return ad;
    }

    /**
     * Load a Native ad.
     *
     * @param activity The activity that shows an ad.
     */
    public void load(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ValtaRaFacade.loadDefault(ValtaRaFacade.INSTANCE, activity, "native", null, 4, null);
    }

    /**
     * @return The Native ad that the ad pack holds.
     */
    public ViewAd getAd() {
        // Reads by the same "native" key that inflateAndLoad and load use.
        return ValtaRaFacade.INSTANCE.getAd("native");
    }
}
