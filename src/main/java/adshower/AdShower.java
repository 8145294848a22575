package adshower;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads2.ActivityAd;
import app.ads2.ViewAd;

/**
 * Shows a loaded ad: a full-screen one from an Activity, or a view ad inside a container.
 */
public interface AdShower {
    /**
     * True means the show was requested; a failure to show can still be reported afterwards.
     */
    boolean showAd(Activity activity, ActivityAd ad);

    ViewAd showAdInView(ViewGroup viewGroup, ViewAd ad);
}
