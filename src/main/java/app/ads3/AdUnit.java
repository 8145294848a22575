/*
 * Non-null form of one ad unit, with source and value required and format, priority and refill as
 * primitives. Its text form prints the format as a name looked up through AdFormat.info rather
 * than as the raw number.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;

public final class AdUnit {
    private final int format;
    private final String source;
    private final int priority;
    private final String value;
    private final boolean refill;

    /**
     * Throws if source or value is null, before any field is set.
     */
    public AdUnit(String source, int format, int priority, String value, boolean refill) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(value, "value");
        this.source = source;
        this.format = format;
        this.priority = priority;
        this.value = value;
        this.refill = refill;
    }

    public final int getFormat() {
        return this.format;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final boolean getRefill() {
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
        if (!(obj instanceof AdUnit)) {
            return false;
        }
        AdUnit adUnit = (AdUnit) obj;
        // Primitives compare with ==, the two strings through areEqual.
        return Intrinsics.areEqual(this.source, adUnit.source) && this.format == adUnit.format && this.priority == adUnit.priority && Intrinsics.areEqual(this.value, adUnit.value) && this.refill == adUnit.refill;
    }

    public int hashCode() {
        // Folds source, format, priority and value with factor 31; refill then adds 1 when true
        // and 0 when false.
        int hashCode = ((((((this.source.hashCode() * 31) + this.format) * 31) + this.priority) * 31) + this.value.hashCode()) * 31;
        boolean refill = this.refill;
        if (refill) {
            refill = true;
        }
        return hashCode + (refill ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdUnit(source=");
        sb.append(this.source);
        sb.append(", format=");
        // Format 1 prints REWARDED_VIDEO, while an id outside 0 to 6 prints Unknown Format.
        sb.append(AdFormat.info.getFormatName(this.format));
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append(", value='");
        sb.append(this.value);
        sb.append("', refill=");
        sb.append(this.refill);
        sb.append(')');
        return sb.toString();
    }
}
