package app.ads7;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import app.ads2.ActivityAd;
import app.ads2.ViewAd;

import valtara.config.ValtaRaSettings;

import adshower.AdShower;

/**
 * Adds timing logs around another shower and passes its results through unchanged.
 */
public final class TimedAdShower implements AdShower {
    private final AdShower delegate;

    public TimedAdShower(AdShower adShower) {
        this.delegate = adShower;
    }


    /**
     * Show the ad by the delegate and log the time used in the shower.
     */
    @Override
    public boolean showAd(Activity activity, ActivityAd ad) {

        // Only the synchronous part of showAd is timed.
        long startTime = SystemClock.uptimeMillis();
        boolean result = delegate.showAd(activity, ad);

        if (ValtaRaSettings.INSTANCE.isDebugEnabled())
            Log.i(ValtaRaSettings.INSTANCE.getTag(), ad + " show elapsed: " + (SystemClock.uptimeMillis() - startTime));

        // The delegate's result is returned whether or not logging is on.
        return result;
    }


    /**
     * Delegate the showing of the [ViewAd] to the wrapped [AdShower] and log the operation time.
     */
    @Override
    public ViewAd showAdInView(ViewGroup viewGroup, ViewAd ad) {

        // Same timing as showAd, around the in-view variant.
        long startTime = SystemClock.uptimeMillis();
        ViewAd result = delegate.showAdInView(viewGroup, ad);

        if (ValtaRaSettings.INSTANCE.isDebugEnabled())
            Log.i(ValtaRaSettings.INSTANCE.getTag(), ad + " show elapsed: " + (SystemClock.uptimeMillis() - startTime));

        return result;
    }
}
