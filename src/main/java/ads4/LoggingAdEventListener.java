/*
 * Logs each AdEventListener event for an oid as a single line under the ValtaRaSettings tag,
 * checking the debug flag on every call.
 */
package ads4;

import android.util.Log;

import valtara.config.ValtaRaSettings;

/**
 * Stateless singleton; every event logs only while debug is enabled in ValtaRaSettings, with errors
 * at warning level and rewards at info level.
 */
public final class LoggingAdEventListener implements AdEventListener {

    public static final LoggingAdEventListener INSTANCE = new LoggingAdEventListener();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private LoggingAdEventListener() {}

    @Override
    public void onLoadStarted(String oid) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            // Load start and load success log at verbose level, one step below the debug level
            // used for show and close.
            Log.v(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdLoadStarted");
        }
    }

    @Override
    public void onLoadError(String oid, String errorMsg) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            // The error message follows the label after one space; for example, oid "a1" and
            // message "timeout" give "a1 onAdLoadError timeout", and a null message prints as
            // "null".
            Log.w(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdLoadError " + errorMsg);
        }
    }

    @Override
    public void onShowFailed(String oid, String errorMsg) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.w(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdFailedToShow " + errorMsg);
        }
    }

    @Override
    public void onLoaded(String oid) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.v(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdLoaded");
        }
    }

    @Override
    public void onShowed(String oid) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdShowed");
        }
    }

    @Override
    public void onRewardEarned(String oid) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.i(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onRewardEarned");
        }
    }

    @Override
    public void onClosed(String oid) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdClosed");
        }
    }
}
