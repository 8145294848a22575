package app.ads3;

import kotlin.collections.CollectionsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Retention(RetentionPolicy.SOURCE)
public @interface AdFormat {
    /**
     * A retention of SOURCE means the annotation itself is gone at runtime; this holder is reached
     * as a static field.
     */
    public static final FormatInfo info = FormatInfo.INSTANCE;


    final class FormatInfo {
        /**
         * Format 4 and 6 have names below but are left out of this list, so the validity check
         * rejects them.
         */
        private static final List<Integer> formatIds = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 5});
        static final FormatInfo INSTANCE = new FormatInfo();

        private FormatInfo() {
        }

        public final List<Integer> getFormatIds() {
            return formatIds;
        }

        public final String getFormatName(int i) {
            if (i == 0) {
                return "INTERSTITIAL";
            }
            if (i == 1) {
                return "REWARDED_VIDEO";
            }
            if (i == 2) {
                return "APP_OPEN";
            }
            if (i == 3) {
                return "REWARDED_INTERSTITIAL";
            }
            if (i == 4) {
                return "NATIVE";
            }
            if (i != 5) {
                // Any id outside 0 to 6 falls through to "Unknown Format" rather than failing.
                return i != 6 ? "Unknown Format" : "BANNER";
            }
            return "NATIVE_INTER";
        }
    }
}
