/*
 * Value holder for one ad id entry: format, value, priority, source and refill, all nullable boxed
 * types. A second constructor takes a bit mask that swaps chosen arguments for zero defaults, and
 * equals, hashCode and toString all cover the same five fields.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdId {
    private final Integer format;
    private final String value;
    private final Integer priority;
    private final String source;
    private final Integer refill;

    /**
     * Nothing is validated here, so any field, including value, may be null.
     */
    public AdId(Integer format, String value, Integer priority, String source, Integer refill) {
        this.format = format;
        this.value = value;
        this.priority = priority;
        this.source = source;
        this.refill = refill;
    }

    /**
     * Mask bit 4 replaces priority with 0 and bit 16 replaces refill with 0, and other bits and
     * the marker are ignored, so mask 20 yields priority 0 and refill 0 whatever was passed, while
     * mask 0 keeps every argument.
     */
    public AdId(Integer format, String value, Integer priority, String source, Integer refill, int mask, DefaultConstructorMarker marker) {
        this(format, value, (mask & 4) != 0 ? Integer.valueOf(0) : priority, source, (mask & 16) != 0 ? Integer.valueOf(0) : refill);
    }

    public final Integer getFormat() {
        return this.format;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final Integer getRefill() {
        return this.refill;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdId)) {
            return false;
        }
        AdId adId = (AdId) obj;
        // Two null fields compare equal through areEqual.
        return Intrinsics.areEqual(this.format, adId.format) && Intrinsics.areEqual(this.value, adId.value) && Intrinsics.areEqual(this.priority, adId.priority) && Intrinsics.areEqual(this.source, adId.source) && Intrinsics.areEqual(this.refill, adId.refill);
    }

    /**
     * Fields fold in order with a factor of 31 and null as 0, so format 1 with the rest null gives
     * 1 * 31^4 = 923521.
     */
    public int hashCode() {
        Integer format = this.format;
        int i = 0;
        int hashCode = (format == null ? 0 : format.hashCode()) * 31;
        String value = this.value;
        int hashCode2 = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        Integer priority = this.priority;
        int hashCode3 = (hashCode2 + (priority == null ? 0 : priority.hashCode())) * 31;
        String source = this.source;
        int hashCode4 = (hashCode3 + (source == null ? 0 : source.hashCode())) * 31;
        Integer refill = this.refill;
        if (refill != null) {
            i = refill.hashCode();
        }
        return hashCode4 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdId(format=");
        sb.append(this.format);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", refill=");
        sb.append(this.refill);
        sb.append(')');
        return sb.toString();
    }
}
