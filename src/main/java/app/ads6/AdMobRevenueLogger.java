/*
 * Adapts AdMob revenue reporting to the five-argument Kotlin function shape. invoke casts its
 * untyped arguments and passes the ad value, ad unit id and network name to RevenueTracker.
 * AdsInitializer hands the shared INSTANCE to the AdMob source as its revenue callback.
 */
package app.ads6;

import com.google.android.gms.ads.AdValue;

import kotlin.Unit;
import app.util.function.FiveArgFunction;
import revenue.RevenueTracker;
import kotlin.jvm.internal.Lambda;

final class AdMobRevenueLogger extends Lambda implements
        FiveArgFunction {

    public static final AdMobRevenueLogger INSTANCE =
            new AdMobRevenueLogger();

    AdMobRevenueLogger() {
        // Passes the arity of 5 to the Kotlin Lambda base class, matching invoke's five
        // parameters.
        super(5);
    }

    @Override
    public Object invoke(Object oid, Object adValue, Object ad, Object adUnitId, Object networkName) {
        // The casts follow the argument order oid, AdValue, ad, unit id, network name. An argument
        // of another type throws ClassCastException here.
        logAdValue((String) oid, (AdValue) adValue, ad, (String) adUnitId, (String) networkName);
        return Unit.INSTANCE;
    }

    public final void logAdValue(
            String oid,
            AdValue adValue,
            Object ad,
            String adUnitId,
            String networkName
    ) {
        RevenueTracker.INSTANCE.trackAdValue(
                adValue,
                adUnitId,
                networkName
        );
    }
}
