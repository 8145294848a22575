/*
 * Supplies the layout resource and view ids for the banner form of a native ad, implementing
 * ViewIds with fixed R constants. The icon, call-to-action, headline and body use the same R.id
 * names as max_native, so one id set serves either inflated layout. The media, options and
 * advertiser getters instead return the ViewIds.ViewIdDefaults values.
 */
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
    public int getIconImageViewId() {
        return R.id.adIcon;
    }

    /**
     * Unlike the non-banner layout, no media view id from max_native_banner is given; the default
     * is used.
     */
    @Override
    @IdRes
    public int getMediaContentViewGroupId() {
        return ViewIds.ViewIdDefaults.getDefaultMediaContentViewGroupId(this);
    }

    @Override
    @IdRes
    public int getOptionsContentViewGroupId() {
        return ViewIds.ViewIdDefaults.getDefaultOptionsContentViewGroupId(this);
    }

    @Override
    public int getCallToActionButtonId() {
        return R.id.adCta;
    }

    @Override
    public int getTitleTextViewId() {
        return R.id.adHeadline;
    }

    @Override
    @IdRes
    public int getAdvertiserTextViewId() {
        return ViewIds.ViewIdDefaults.getDefaultAdvertiserTextViewId(this);
    }

    @Override
    public int getBodyTextViewId() {
        return R.id.adBody;
    }
}
