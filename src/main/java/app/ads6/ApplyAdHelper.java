package app.ads6;

import android.app.Activity;

import valtara.api.ValtaRaFacade;
import kotlin.jvm.internal.Intrinsics;

/**
 * A helper to manage Apply ad loading and displaying.
 *
 * DO NOT instantiate the helper using constructor. Always follow a singleton pattern.
 */
public final class ApplyAdHelper {
    private ApplyAdHelper() {
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final ApplyAdHelper instance = new ApplyAdHelper();

    /**
     * Load an Apply ad.
     *
     * @param activity The activity that shows an ad.
     */
    public void load(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The "apply" key must match the one in show.
        ValtaRaFacade.loadDefault(ValtaRaFacade.INSTANCE, activity, "apply", null, 4, null);
    }

    /**
     * @return Whether an Apply ad was shown in the activity.
     */
    public boolean show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // True only when showFullScreen showed an ad.
        return ValtaRaFacade.showFullScreenDefault(ValtaRaFacade.INSTANCE, activity, "apply", null, 4, null) != null;
    }
}
