/*
 * Describes the resource IDs an ad view layout is built from: one layout resource plus view IDs
 * for icon, media, options, call to action, title, advertiser and body.
 */
package app.ui.ids;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public interface ViewIds {
    @LayoutRes int getLayoutId();
    @IdRes int getIconImageViewId();
    @IdRes int getMediaContentViewGroupId();
    @IdRes int getOptionsContentViewGroupId();
    @IdRes int getCallToActionButtonId();
    @IdRes int getTitleTextViewId();
    @IdRes int getAdvertiserTextViewId();
    @IdRes int getBodyTextViewId();
    /**
     * These fallbacks ignore their argument and always return View.NO_ID.
     */
    final class ViewIdDefaults {
        /**
         * Implementations lacking an advertiser, media or options view can delegate to these three
         * helpers.
         */
        @IdRes
        public static int getDefaultAdvertiserTextViewId(ViewIds viewIds) {
            return View.NO_ID;
        }
        @IdRes
        public static int getDefaultMediaContentViewGroupId(ViewIds viewIds) {
            return View.NO_ID;
        }
        @IdRes
        public static int getDefaultOptionsContentViewGroupId(ViewIds viewIds) {
            return View.NO_ID;
        }
    }
}
