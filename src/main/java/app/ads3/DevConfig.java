/*
 * Holds a logging switch and a log tag, compared and hashed on both. The tag must be non-null in
 * the main constructor, and the mask and no-argument constructors both route through it.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DevConfig {
    private final boolean enableLog;
    private final String logTag;

    /**
     * Throws when logTag is null; the no-argument form passes this check only because mask bit 2
     * swaps the null for a tag first.
     */
    public DevConfig(boolean enableLog, String logTag) {
        Intrinsics.checkNotNullParameter(logTag, "logTag");
        this.enableLog = enableLog;
        this.logTag = logTag;
    }

    public final boolean getEnableLog() {
        return this.enableLog;
    }

    public final String getLogTag() {
        return this.logTag;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevConfig)) {
            return false;
        }
        DevConfig devConfig = (DevConfig) obj;
        return this.enableLog == devConfig.enableLog && Intrinsics.areEqual(this.logTag, devConfig.logTag);
    }

    public int hashCode() {
        boolean enableLog = this.enableLog;
        if (enableLog) {
            enableLog = true;
        }
        // A true switch counts as 1 and false as 0, so enabled with tag t hashes to 31 +
        // t.hashCode().
        return (enableLog ? 1 : 0) * 31 + this.logTag.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DevConfig(enableLog=");
        sb.append(this.enableLog);
        sb.append(", logTag=");
        sb.append(this.logTag);
        sb.append(')');
        return sb.toString();
    }

    public DevConfig(boolean enableLog, String logTag, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 forces logging on and bit 2 uses the tag "ValtaRa", whatever was passed.
        this((mask & 1) != 0 ? true : enableLog, (mask & 2) != 0 ? "ValtaRa" : logTag);
    }

    public DevConfig() {
        // Mask 3 sets both bits, so the no-argument form enables logging with tag "ValtaRa", not
        // the false and null passed here.
        this(false, null, 3, null);
    }
}
