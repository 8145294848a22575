package app.ui.ids;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public interface ViewIds {
    @LayoutRes int getLayoutId();
    @IdRes int getPrimaryId();
    @IdRes int getSecondaryId();
    @IdRes int getTertiaryId();
    @IdRes int getQuaternaryId();
    @IdRes int getQuinaryId();
    @IdRes int getSenaryId();
    @IdRes int getSeptenaryId();
    /**
     * These fallbacks ignore their argument and always return -1, the same value as View.NO_ID.
     */
    final class ViewIdDefaults {
        @IdRes
        public static int getDefaultId(ViewIds viewIds) {
            return -1;
        }
        @IdRes
        public static int getDefaultSecondaryId(ViewIds viewIds) {
            return -1;
        }
        @IdRes
        public static int getDefaultTertiaryId(ViewIds viewIds) {
            return -1;
        }
    }
}
