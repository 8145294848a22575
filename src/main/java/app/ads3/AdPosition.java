/*
 * Describes one ad position: its oid, its ad ids grouped as a list of lists, and numeric settings
 * for format, count, refill, load strategy, timeout and scatter loading. AdConfig keeps a list of
 * these. A mask constructor fills chosen settings with defaults, and equals, hashCode and toString
 * cover all eight fields in the main constructor's order.
 */
package app.ads3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdPosition {
    private final List<List<AdId>> ads;
    private final Integer count;
    private final Integer format;
    private final Integer loadStrategy;
    private final String oid;
    private final Integer refill;
    private final Integer scatterLoading;
    private final Long timeout;

    /**
     * Fields are stored as passed, with no null checks; the ads list is the caller's list, only
     * cast from its wildcard element type.
     */
    public AdPosition(String oid, List<? extends List<AdId>> ads, Integer format, Integer count, Integer refill, Integer loadStrategy, Long timeout, Integer scatterLoading) {
        this.oid = oid;
        this.ads = (List<List<AdId>>) (List) ads;
        this.format = format;
        this.count = count;
        this.refill = refill;
        this.loadStrategy = loadStrategy;
        this.timeout = timeout;
        this.scatterLoading = scatterLoading;
    }

    /**
     * Each mask bit swaps one argument for a default: 4 makes format null, 8 sets count 1, 16
     * refill 0, 32 loadStrategy 0, 64 timeout 0L and 128 scatterLoading 0, while oid and ads are
     * always used as given. For example mask 248 keeps the passed format but sets count to 1 and
     * the other four to zero.
     */
    public AdPosition(String oid, List ads, Integer format, Integer count, Integer refill, Integer loadStrategy, Long timeout, Integer scatterLoading, int mask, DefaultConstructorMarker marker) {
        this(oid, ads, (mask & 4) != 0 ? null : format, (mask & 8) != 0 ? Integer.valueOf(1) : count, (mask & 16) != 0 ? Integer.valueOf(0) : refill, (mask & 32) != 0 ? Integer.valueOf(0) : loadStrategy, (mask & 64) != 0 ? Long.valueOf(0L) : timeout, (mask & 128) != 0 ? Integer.valueOf(0) : scatterLoading);
    }

    public final List<List<AdId>> getAds() {
        return this.ads;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final Integer getFormat() {
        return this.format;
    }

    public final Integer getLoadStrategy() {
        return this.loadStrategy;
    }

    public final String getOid() {
        return this.oid;
    }

    public final Integer getRefill() {
        return this.refill;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdPosition)) {
            return false;
        }
        AdPosition adPosition = (AdPosition) obj;
        // Every one of the eight fields must match, with two nulls counting as equal.
        return Intrinsics.areEqual(this.oid, adPosition.oid) && Intrinsics.areEqual(this.ads, adPosition.ads) && Intrinsics.areEqual(this.format, adPosition.format) && Intrinsics.areEqual(this.count, adPosition.count) && Intrinsics.areEqual(this.refill, adPosition.refill) && Intrinsics.areEqual(this.loadStrategy, adPosition.loadStrategy) && Intrinsics.areEqual(this.timeout, adPosition.timeout) && Intrinsics.areEqual(this.scatterLoading, adPosition.scatterLoading);
    }

    public final Integer getScatterLoading() {
        return this.scatterLoading;
    }

    public final Long getTimeout() {
        return this.timeout;
    }

    public int hashCode() {
        String oid = this.oid;
        int i = 0;
        // Starts the 31-based fold in the order oid, ads, format, count, refill, loadStrategy,
        // timeout, scatterLoading; nulls add 0 and int overflow wraps without error.
        int hashCode = (oid == null ? 0 : oid.hashCode()) * 31;
        List<List<AdId>> ads = this.ads;
        int hashCode2 = (hashCode + (ads == null ? 0 : ads.hashCode())) * 31;
        Integer format = this.format;
        int hashCode3 = (hashCode2 + (format == null ? 0 : format.hashCode())) * 31;
        Integer count = this.count;
        int hashCode4 = (hashCode3 + (count == null ? 0 : count.hashCode())) * 31;
        Integer refill = this.refill;
        int hashCode5 = (hashCode4 + (refill == null ? 0 : refill.hashCode())) * 31;
        Integer loadStrategy = this.loadStrategy;
        int hashCode6 = (hashCode5 + (loadStrategy == null ? 0 : loadStrategy.hashCode())) * 31;
        Long timeout = this.timeout;
        // The Long timeout adds its own hashCode, which folds its upper and lower 32 bits
        // together, so 0L adds 0.
        int hashCode7 = (hashCode6 + (timeout == null ? 0 : timeout.hashCode())) * 31;
        Integer scatterLoading = this.scatterLoading;
        if (scatterLoading != null) {
            i = scatterLoading.hashCode();
        }
        return hashCode7 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdPosition(oid=");
        sb.append(this.oid);
        sb.append(", ads=");
        sb.append(this.ads);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", refill=");
        sb.append(this.refill);
        sb.append(", loadStrategy=");
        sb.append(this.loadStrategy);
        sb.append(", timeout=");
        sb.append(this.timeout);
        sb.append(", scatterLoading=");
        sb.append(this.scatterLoading);
        sb.append(')');
        return sb.toString();
    }
}
