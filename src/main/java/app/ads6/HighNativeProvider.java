/*
 * Gives the high_native MAX position its view ids, building a new MaxNativeAdLayout on each call.
 */
package app.ads6;

import app.ui.ids.AdViewFactory;

public final class HighNativeProvider implements AdViewFactory {

    HighNativeProvider() {

    }

    @Override
    public MaxNativeAdLayout getViewIds() {
        return new MaxNativeAdLayout();
    }
}
