/*
 * Gives the high_native_banner MAX position its view ids, building a new MaxNativeBannerAdLayout
 * on each call.
 */
package app.ads6;

import app.ui.ids.AdViewFactory;

public final class HighNativeBannerProvider implements AdViewFactory {

    HighNativeBannerProvider() {
    }

    @Override
    public MaxNativeBannerAdLayout getViewIds() {
        return new MaxNativeBannerAdLayout();
    }
}
