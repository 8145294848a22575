/*
 * Integer format ids are marked with this source-only annotation, and its nested FormatInfo
 * singleton turns an id into a display name and lists the ids treated as full-screen.
 */
package app.ads3;

import kotlin.collections.CollectionsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Retention(RetentionPolicy.SOURCE)
public @interface AdFormat {
    /**
     * Constants may sit on an annotation type, so callers reach the one FormatInfo as
     * AdFormat.info.
     */
    public static final FormatInfo info = FormatInfo.INSTANCE;


    final class FormatInfo {
        /**
         * The full-screen formats; 4 (native) and 6 (banner) have names below but are left out
         * of this list.
         */
        private static final List<Integer> fullScreenFormatIds = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 5});
        static final FormatInfo INSTANCE = new FormatInfo();

        private FormatInfo() {
        }

        public final List<Integer> getFullScreenFormatIds() {
            return fullScreenFormatIds;
        }

        /**
         * Ids 0 to 6 each have a name; anything else, such as -1 or 7, returns "Unknown Format".
         */
        public final String getFormatName(int format) {
            if (format == 0) {
                return "INTERSTITIAL";
            }
            if (format == 1) {
                return "REWARDED_VIDEO";
            }
            if (format == 2) {
                return "APP_OPEN";
            }
            if (format == 3) {
                return "REWARDED_INTERSTITIAL";
            }
            if (format == 4) {
                return "NATIVE";
            }
            if (format != 5) {
                return format != 6 ? "Unknown Format" : "BANNER";
            }
            return "NATIVE_INTER";
        }
    }
}
