/*
 * Describes how a native ad is requested and laid out, and keeps a process-wide lookup from an oid
 * string to such a style. Each implementation supplies option values and builds a NativeAdBinding
 * for a parent container. NativeAdStyleDefaults offers fixed fallbacks. REGISTRY points to the
 * single StyleRegistry, whose map must be set through setStyles before getStyle can return
 * anything.
 */
package nativead;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public interface AdViewStyle {
    StyleRegistry REGISTRY = StyleRegistry.INSTANCE;

    int getMediaAspectRatio();

    int getAdChoicesPlacement();

    ImageView.ScaleType getScaleType();

    boolean isStartMuted();

    boolean isReturnUrlsForImageAssets();

    boolean isRequestMultipleImages();

    /**
     * Builds the view set for one ad inside the given parent; NativeAdItem passes the container it
     * will fill.
     */
    NativeAdBinding createBinding(ViewGroup viewGroup);

    /**
     * Fallback values an implementation can return: any media aspect ratio, AdChoices at the top
     * left, centre crop, and every flag off.
     */
    final class NativeAdStyleDefaults {

        public static int getMediaAspectRatio(AdViewStyle adViewStyle) {
            return NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY;
        }

        public static int getAdChoicesPlacement(AdViewStyle adViewStyle) {
            return NativeAdOptions.ADCHOICES_TOP_LEFT;
        }

        public static ImageView.ScaleType getScaleType(AdViewStyle adViewStyle) {
            return ImageView.ScaleType.CENTER_CROP;
        }

        public static boolean isStartMuted(AdViewStyle adViewStyle) {
            return false;
        }

        public static boolean isReturnUrlsForImageAssets(AdViewStyle adViewStyle) {
            return false;
        }

        public static boolean isRequestMultipleImages(AdViewStyle adViewStyle) {
            return false;
        }

    }

    final class StyleRegistry {

        static final StyleRegistry INSTANCE = new StyleRegistry();

        /**
         * Static, so every access through INSTANCE shares it; it stays null until setStyles is
         * called.
         */
        private static Map<String, ? extends AdViewStyle> styles;

        private StyleRegistry() {
        }

        public final AdViewStyle getStyle(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
            Map<String, ? extends AdViewStyle> map = styles;
            if (map != null) {
                // Returns null when the oid has no entry.
                return map.get(oid);
            }
            return null;
        }

        public final void setStyles(Map<String, ? extends AdViewStyle> styles) {
            // Keeps the caller's map reference as given and replaces any earlier one; passing null
            // makes every lookup return null again.
            StyleRegistry.styles = styles;
        }
    }

}
