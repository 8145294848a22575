package app.ads6;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import app.ui.ids.ViewIds;

/**
 * A data structure that defines a native banner ad view layout.
 */
public final class MaxNativeBannerAdLayout implements ViewIds {
    @Override
    public int getLayoutId() {
        return R.layout.max_native_banner;
    }

    @Override
    public int getPrimaryId() {
        return R.id.adIcon;
    }

    @Override
    @IdRes
    public int getSecondaryId() {
        // Unlike the layout with media, this one takes the interface default for the media view
        // id.
        return ViewIds.ViewIdDefaults.getDefaultSecondaryId(this);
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
