package app.ads6;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import nativelayout.NativeAdLayout;

/**
 * A data structure that defines a native ad view layout.
 */
public final class MaxNativeAdLayout implements NativeAdLayout {
    @Override
    public int layoutId() {
        return R.layout.max_native;
    }

    @Override
    public int iconId() {
        return R.id.adIcon;
    }

    @Override
    public int mediaViewId() {
        return R.id.mediaView;
    }

    @Override
    @IdRes
    public int starRatingId() {
        // Takes the interface default rather than an id from this layout.
        return NativeAdLayout.Defaults.defaultStarRatingId(this);
    }

    @Override
    public int ctaId() {
        return R.id.adCta;
    }

    @Override
    public int headlineId() {
        return R.id.adHeadline;
    }

    @Override
    @IdRes
    public int advertiserId() {
        // Takes the interface default rather than an id from this layout.
        return NativeAdLayout.Defaults.defaultAdvertiserId(this);
    }

    @Override
    public int bodyId() {
        return R.id.adBody;
    }
}
