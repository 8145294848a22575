package app.ads6;

import android.app.Activity;

import ads4.AdEventListener;
import valtara.api.ValtaRaFacade;
import kotlin.jvm.internal.Intrinsics;

/**
 * A helper to manage Reward ad loading and displaying.
 *
 * DO NOT instantiate the helper using constructor. Always follow a singleton pattern.
 */
public final class RewardedAdHelper {
    private RewardedAdHelper() {
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final RewardedAdHelper instance = new RewardedAdHelper();

    public boolean isReady() {
        // Every method here uses the "general_rewarded" key, so it must be changed in all of them
        // together.
        return ValtaRaFacade.isAvailableDefault(ValtaRaFacade.INSTANCE, "general_rewarded", null, 2, null);
    }

    public boolean isLoading() {
        // Uses isLoading, whereas isReady uses isAvailable, for the same key.
        return ValtaRaFacade.isLoadingDefault(ValtaRaFacade.INSTANCE, "general_rewarded", null, 2, null);
    }

    /**
     * Load a Reward ad.
     *
     * @param activity The activity that shows an ad.
     */
    public void load(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ValtaRaFacade.loadDefault(ValtaRaFacade.INSTANCE, activity, "general_rewarded", null, 4, null);
    }

    /**
     * Add AdEventListener to receive a Reward ad event.
     *
     * @param adListener AdEventListener.
     */
    public void addListener(AdEventListener adListener) {
        Intrinsics.checkNotNullParameter(adListener, "adListener");
        ValtaRaFacade.INSTANCE.register("general_rewarded", adListener);
    }

    /**
     * Remove AdEventListener.
     *
     * @param adListener AdEventListener.
     */
    public void removeListener(AdEventListener adListener) {
        Intrinsics.checkNotNullParameter(adListener, "adListener");
        ValtaRaFacade.INSTANCE.unregister("general_rewarded", adListener);
    }

    /**
     * Display a Reward ad.
     *
     * @param activity The activity that shows an ad.
     */
    public void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The returned unit is discarded; showFullScreen shows the ad.
        ValtaRaFacade.showFullScreenDefault(ValtaRaFacade.INSTANCE, activity, "general_rewarded", null, 4, null);
    }
}
