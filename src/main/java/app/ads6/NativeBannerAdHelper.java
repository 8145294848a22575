package app.ads6;

import android.app.Activity;
import android.view.ViewGroup;

import valtara.api.ValtaRaFacade;
import app.ads2.Destroyable;
import app.ads2.ViewAd;
import kotlin.jvm.internal.Intrinsics;

/**
 * A helper to manage Native banner ad loading and displaying.
 *
 * DO NOT instantiate the helper using constructor. Always follow a singleton pattern.
 */
public final class NativeBannerAdHelper {
    private NativeBannerAdHelper() {
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final NativeBannerAdHelper instance = new NativeBannerAdHelper();

    public Destroyable inflateAndLoad(ViewGroup parent, Activity activity) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The banner is created first, then load runs for the same "native_banner" key. The caller
        // owns the returned ad and destroys it.
        ViewAd ad = ValtaRaFacade.showBannerDefault(ValtaRaFacade.INSTANCE, parent, "native_banner", null, 4, null);
        load(activity);
        return ad;
    }

    /**
     * Load a Native banner ad.
     *
     * @param activity The activity that shows an ad.
     */
    public void load(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ValtaRaFacade.loadDefault(ValtaRaFacade.INSTANCE, activity, "native_banner", null, 4, null);
    }
}
