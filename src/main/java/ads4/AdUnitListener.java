/*
 * Listener for ad-unit events that logs each one through Android's Log under the ValtaRaSettings
 * tag when debug is enabled. Every interface method defaults to a static helper in DefaultImpls
 * with the same arguments, and @CallSuper asks overriders to still call the default so the log
 * line is written. Each message joins the oid, a fixed label and the AdUnit's string form with
 * single spaces, and failure messages append the error text.
 */
package ads4;

import android.util.Log;

import androidx.annotation.CallSuper;

import app.ads2.Ad;
import app.ads3.AdUnit;

import valtara.config.ValtaRaSettings;

public interface AdUnitListener {

    @CallSuper
    default void onRewardEarned(String oid, AdUnit adUnit) {
        DefaultImpls.onRewardEarned(this, oid, adUnit);
    }

    @CallSuper
    default void onShowFailed(String oid, AdUnit adUnit, String errorMsg) {
        DefaultImpls.onShowFailed(this, oid, adUnit, errorMsg);
    }

    @CallSuper
    default void onLoadError(String oid, AdUnit adUnit, String errorMsg) {
        DefaultImpls.onLoadError(this, oid, adUnit, errorMsg);
    }

    @CallSuper
    default void onLoaded(Ad ad) {
        DefaultImpls.onLoaded(this, ad);
    }

    @CallSuper
    default void onLoadStarted(String oid, AdUnit adUnit) {
        DefaultImpls.onLoadStarted(this, oid, adUnit);
    }

    @CallSuper
    default void onClosed(String oid, AdUnit adUnit) {
        DefaultImpls.onClosed(this, oid, adUnit);
    }

    @CallSuper
    default void onShowed(String oid, AdUnit adUnit) {
        DefaultImpls.onShowed(this, oid, adUnit);
    }

    /**
     * The helpers take the listener only to mirror the default methods; none of them reads it.
     */
    final class DefaultImpls {
        
        @CallSuper
        public static void onRewardEarned(AdUnitListener listener, String oid, AdUnit adUnit) {
            // The debug flag is read on every call, so a change to it applies to the next event
            // without re-registering any listener.
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.d(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdLoadStarted" + " " + adUnit);
            }
        }

        @CallSuper
        public static void onShowFailed(AdUnitListener listener, String oid, AdUnit adUnit, String errorMsg) {
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                // Errors log at warning level, onClosed at info, everything else at debug, and only
                // while debug is enabled.
                Log.w(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdLoadError" + " " + adUnit + " " + errorMsg);
            }
        }

        @CallSuper
        public static void onLoadError(AdUnitListener listener, String oid, AdUnit adUnit, String errorMsg) {
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.w(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdFailedToShow" + " " + adUnit + " " + errorMsg);
            }
        }

        @CallSuper
        public static void onLoaded(AdUnitListener listener, Ad ad) {
            // The oid and unit come from the Ad itself, which is dereferenced only when debug is
            // enabled, so a null Ad fails only with debug on.
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                // For example, an Ad with oid "a1" whose unit prints as "U" logs "a1 onAdLoaded
                // U".
                Log.d(ValtaRaSettings.INSTANCE.getTag(), ad.getOid() + " " + "onAdLoaded" + " " + ad.getAdUnit());
            }
        }

        @CallSuper
        public static void onLoadStarted(AdUnitListener listener, String oid, AdUnit adUnit) {
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.d(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdShowed" + " " + adUnit);
            }
        }

        @CallSuper
        public static void onClosed(AdUnitListener listener, String oid, AdUnit adUnit) {
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.i(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onRewardEarned" + " " + adUnit);
            }
        }

        @CallSuper
        public static void onShowed(AdUnitListener listener, String oid, AdUnit adUnit) {
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.d(ValtaRaSettings.INSTANCE.getTag(), oid + " " + "onAdClosed" + " " + adUnit);
            }
        }
    }
}
