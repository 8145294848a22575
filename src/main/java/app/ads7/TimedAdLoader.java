/*
 * Decorates another loader so that load runs the wrapped call and then logs how many uptime
 * milliseconds it took. The name and unit info are read from the delegate once and served from
 * fields afterwards.
 */
package app.ads7;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import valtara.config.ValtaRaSettings;

import adloader.AdLoader;

import app.ads3.AdUnit;

/**
 * Wraps an [AdLoader] and logs how long each load takes when debug logging is enabled.
 */
public final class TimedAdLoader implements AdLoader {
    private final AdLoader delegate;
    private final String name;
    private final AdUnit info;

    public TimedAdLoader(AdLoader adLoader) {

        this.delegate = adLoader;
        // Captured once here, so later changes to the delegate's name or info are not seen through
        // this wrapper.
        this.name = adLoader.getName();
        this.info = adLoader.getInfo();
    }


    @Override
    public void load(Activity activity) {

        // Elapsed time covers only the span until the delegate's load call returns.
        long startTime = SystemClock.uptimeMillis();
        delegate.load(activity);

        if (ValtaRaSettings.INSTANCE.isDebugEnabled())
            Log.i(ValtaRaSettings.INSTANCE.getTag(), getName() + ' ' + getInfo() + " load elapsed: " + (SystemClock.uptimeMillis() - startTime));

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public AdUnit getInfo() {
        return info;
    }
}
