package app.ads6;

import com.google.android.gms.ads.AdValue;

import g5.t;
import app.util.function.s_2;
import revenue.RevenueTracker;

/**
 * Revenue callback for AdMob native ads, taking five arguments as the super(5) call records.
 */
final class AdMobRevenueLogger extends r5.j implements
        s_2 {

    public static final AdMobRevenueLogger INSTANCE =
            new AdMobRevenueLogger();

    AdMobRevenueLogger() {
        super(5);
    }

    @Override
    public Object b(Object oid, Object adValue, Object ad, Object adUnitId, Object networkName) {
        logAdValue((String) oid, (AdValue) adValue, ad, (String) adUnitId, (String) networkName);
        return t.a;
    }

    public final void logAdValue(
            String oid,
            AdValue adValue,
            Object ad,
            String adUnitId,
            String networkName
    ) {
        // The oid and ad arguments are not passed on.
        RevenueTracker.INSTANCE.trackAdValue(
                adValue,
                adUnitId,
                networkName
        );
    }
}
