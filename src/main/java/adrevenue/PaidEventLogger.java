package adrevenue;

import com.google.android.gms.ads.AdValue;

import app.util.function.FiveArgFunction;

/**
 * Passes each AdMob paid event (oid, value, ad, ad unit id, mediation adapter) to the callback the
 * AdMob source installed; events are dropped while none is set.
 */
public final class PaidEventLogger {
    public static final PaidEventLogger INSTANCE = new PaidEventLogger();
    /**
     * The field is static, so a later setListener call replaces the callback for every user of
     * INSTANCE.
     */
    private static FiveArgFunction listener;

    private PaidEventLogger() {
    }

    public void setListener(FiveArgFunction listener) {
        PaidEventLogger.listener = listener;
    }

    public void logPaidEvent(String oid, AdValue adValue, Object ad, String adUnitId, String adapterName) {
        // The value is read once into a local, so a concurrent setListener cannot clear it between
        // the null check and the call.
        FiveArgFunction current = listener;
        if (current != null) {
            current.invoke(oid, adValue, ad, adUnitId, adapterName);
        }
    }
}
