package app.ads6;

import nativelayout.AdViewFactory;

/**
 * Creates a new MAX banner layout for high_native_banner on each call.
 */
public final class HighNativeBannerProvider implements AdViewFactory {

    HighNativeBannerProvider() {
    }

    @Override
    public MaxNativeBannerAdLayout create() {
        return new MaxNativeBannerAdLayout();
    }
}
