/*
 * Process-wide singleton that forwards revenue events, an oid plus the MaxAd, to the one listener
 * most recently set.
 */
package app.ads5;

import com.applovin.mediation.MaxAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RevenueEventDispatcher {
    private static Function2<? super String, ? super MaxAd, Unit> revenueListener;
    public static final RevenueEventDispatcher INSTANCE = new RevenueEventDispatcher();

    private RevenueEventDispatcher() {
        super();
    }

    public final void notifyRevenue(@org.jetbrains.annotations.NotNull()
    String oid, @org.jetbrains.annotations.NotNull()
    MaxAd ad) {
        // Read into a local once so the null check and the call use the same value; with no
        // listener set, the event is dropped.
        Function2<? super String, ? super MaxAd, Unit> listener = RevenueEventDispatcher.revenueListener;
        if (listener != null) {
            listener.invoke(oid, ad);
        }
    }

    public final void setRevenueListener(@org.jetbrains.annotations.NotNull()
    Function2<? super String, ? super MaxAd, Unit> revenueEventListener) {
        revenueListener = revenueEventListener;
    }
}
