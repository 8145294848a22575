package app.ads6;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import app.ui.ids.ViewIds;

/**
 * A data structure that defines a native ad view layout.
 */
public final class MaxNativeAdLayout implements ViewIds {
    @Override
    public int getLayoutId() {
        return R.layout.max_native;
    }

    @Override
    public int getPrimaryId() {
        return R.id.adIcon;
    }

    @Override
    public int getSecondaryId() {
        return R.id.mediaView;
    }

    @Override
    @IdRes
    public int getTertiaryId() {
        // Takes the interface default rather than an id from this layout.
        return ViewIds.ViewIdDefaults.getDefaultTertiaryId(this);
    }

    @Override
    public int getQuaternaryId() {
        return R.id.adCta;
    }

    @Override
    public int getQuinaryId() {
        return R.id.adHeadline;
    }

    @Override
    @IdRes
    public int getSenaryId() {
        // Takes the interface default rather than an id from this layout.
        return ViewIds.ViewIdDefaults.getDefaultId(this);
    }

    @Override
    public int getSeptenaryId() {
        return R.id.adBody;
    }
}
