/*
 * Immutable holder for a parsed ad setup: a list of AdPosition entries plus two string-keyed maps,
 * one to single strings and one to string lists. Fields are fixed at construction and read only
 * through getters, and equality, hashing and the text form all cover the same three fields, any of
 * which may be null.
 */
package app.ads3;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfig {
    private final List<AdPosition> adPositions;
    private final Map<String, String> adShares;
    private final Map<String, List<String>> adChains;

    /**
     * No field is checked or copied: the list and maps are kept as the caller's own objects, and
     * the chain map is only cast from its wildcard value type.
     */
    public AdConfig(List<AdPosition> adPositions, Map<String, String> adShares, Map<String, ? extends List<String>> adChains) {
        this.adPositions = adPositions;
        this.adShares = adShares;
        this.adChains = (Map<String, List<String>>) (Map) adChains;
    }

    public final Map<String, List<String>> getAdChains() {
        return this.adChains;
    }

    public final List<AdPosition> getAdPositions() {
        return this.adPositions;
    }

    public final Map<String, String> getAdShares() {
        return this.adShares;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdConfig)) {
            return false;
        }
        AdConfig adConfig = (AdConfig) obj;
        return Intrinsics.areEqual(this.adPositions, adConfig.adPositions) && Intrinsics.areEqual(this.adShares, adConfig.adShares) && Intrinsics.areEqual(this.adChains, adConfig.adChains);
    }

    public int hashCode() {
        List<AdPosition> adPositions = this.adPositions;
        int i = 0;
        // Null fields count as 0 and each step multiplies by 31, so three null fields give 0.
        int hashCode = (adPositions == null ? 0 : adPositions.hashCode()) * 31;
        Map<String, String> adShares = this.adShares;
        int hashCode2 = (hashCode + (adShares == null ? 0 : adShares.hashCode())) * 31;
        Map<String, List<String>> adChains = this.adChains;
        if (adChains != null) {
            i = adChains.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdConfig(adPositions=");
        sb.append(this.adPositions);
        sb.append(", adShares=");
        sb.append(this.adShares);
        sb.append(", adChains=");
        sb.append(this.adChains);
        sb.append(')');
        return sb.toString();
    }
}
