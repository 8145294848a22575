/*
 * Base ad record holding an oid, its AdUnit and a creation time from SystemClock.elapsedRealtime.
 * isFresh measures age from that time, so freshness keeps counting while the device sleeps and is
 * not affected by wall-clock changes.
 */
package app.ads2;

import android.os.SystemClock;

import app.ads3.AdUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Ad {
    private static final Companion companion = new Companion(null);
    private final AdUnit adUnit;
    private final long createdAt;
    private final String oid;

    public Ad(String oid, AdUnit adUnit) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        this.oid = oid;
        this.adUnit = adUnit;
        this.createdAt = SystemClock.elapsedRealtime();
    }

    /**
     * Does nothing here beyond the null check; the method is public and not final, so subclasses
     * can override it.
     */
    public void onDelegated(String delegateOid) {
        Intrinsics.checkNotNullParameter(delegateOid, "delegateOid");
    }

    public final AdUnit getAdUnit() {
        return adUnit;
    }

    public final String getOid() {
        return oid;
    }

    // An ad stays usable for 50 minutes after it was created.
    public final boolean isFresh() {
        // The bound is inclusive: an ad created at 1,000 ms is still fresh at 3,001,000 ms and
        // stale from 3,001,001 ms.
        return SystemClock.elapsedRealtime() - createdAt <= 3000000;
    }

    public String toString() {
        return "Ad(oid='" + oid + "', adUnit=" + adUnit + ")";
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
