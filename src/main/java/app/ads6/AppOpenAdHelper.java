package app.ads6;

import android.app.Activity;

import ads4.AdEventListener;
import valtara.api.ValtaRaFacade;
import kotlin.jvm.internal.Intrinsics;

/**
 * A helper to manage App open ad loading and displaying.
 *
 * DO NOT instantiate the helper using constructor. Always follow a singleton pattern.
 */
public final class AppOpenAdHelper {
    private AppOpenAdHelper() {
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final AppOpenAdHelper instance = new AppOpenAdHelper();

    public boolean isReady() {
        // Every method in this class uses the same "app_open" key, so it must be changed in all of
        // them together.
        return ValtaRaFacade.isAvailableDefault(ValtaRaFacade.INSTANCE, "app_open", null, 2, null);
    }

    /**
     * Load an App Open ad.
     *
     * @param activity The activity that shows an ad.
     */
    public void load(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ValtaRaFacade.loadDefault(ValtaRaFacade.INSTANCE, activity, "app_open", null, 4, null);
    }

    /**
     * Add AdEventListener to receive an App Open ad event.
     *
     * @param adListener AdEventListener.
     */
    public void addListener(AdEventListener adListener) {
        Intrinsics.checkNotNullParameter(adListener, "adListener");
        ValtaRaFacade.INSTANCE.register("app_open", adListener);
    }

    /**
     * Remove AdEventListener.
     *
     * @param adListener AdEventListener.
     */
    public void removeListener(AdEventListener adListener) {
        Intrinsics.checkNotNullParameter(adListener, "adListener");
        ValtaRaFacade.INSTANCE.unregister("app_open", adListener);
    }

    /**
     * @return Whether an App Open ad was shown in the activity.
     */
    public boolean show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // True only when showFullScreen showed an ad for this key and activity.
        return ValtaRaFacade.showFullScreenDefault(ValtaRaFacade.INSTANCE, activity, "app_open", null, 4, null) != null;
    }
}
