package app.ads6;

import android.app.Activity;

import valtara.api.ValtaRaFacade;
import kotlin.jvm.internal.Intrinsics;

/**
 * A helper to manage Splash ad loading and displaying.
 *
 * DO NOT instantiate the helper using constructor. Always follow a singleton pattern.
 */
public final class SplashAdHelper {
    private SplashAdHelper() {
    }

    public static final SplashAdHelper instance = new SplashAdHelper();

    /**
     * Load a Splash ad.
     *
     * @param activity The activity that shows an ad.
     */
    public void load(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The "splash" key must match the one in hasAd.
        ValtaRaFacade.loadDefault(ValtaRaFacade.INSTANCE, activity, "splash", null, 4, null);
    }

    /**
     * @return Whether the ad pack returned a Splash ad for the activity.
     */
    public boolean hasAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // True only when showFullScreen showed an ad.
        return ValtaRaFacade.showFullScreenDefault(ValtaRaFacade.INSTANCE, activity, "splash", null, 4, null) != null;
    }
}
