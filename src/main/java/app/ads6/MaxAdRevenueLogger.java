/*
 * Adapts MAX revenue reporting to a two-argument Kotlin function, and AdsInitializer uses the
 * shared INSTANCE as the MAX source's revenue callback. invoke casts its arguments and passes the
 * MaxAd to RevenueTracker.
 */
package app.ads6;

import com.applovin.mediation.MaxAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import revenue.RevenueTracker;
import kotlin.jvm.internal.Lambda;

final class MaxAdRevenueLogger extends Lambda implements Function2 {

    MaxAdRevenueLogger() {
        // Arity 2 for the Kotlin Lambda base class, matching invoke(oid, maxAd).
        super(2);
    }

    public final void logMaxRevenue(
            String oid,
            MaxAd maxAd
    ) {
        RevenueTracker.INSTANCE.trackMaxRevenue(maxAd);
    }

    public static final MaxAdRevenueLogger INSTANCE =
            new MaxAdRevenueLogger();

    @Override
    public Object invoke(Object oid, Object maxAd) {
        // The first argument must be a String and the second a MaxAd, or the cast throws.
        logMaxRevenue((String) oid, (MaxAd) maxAd);
        return Unit.INSTANCE;
    }
}
