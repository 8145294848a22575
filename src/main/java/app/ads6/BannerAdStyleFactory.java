package app.ads6;

import android.view.ViewGroup;
import android.widget.ImageView;

import nativead.AdViewStyle;

/**
 * Style for general_native_banner ads. It matches NativeAdStyleFactory apart from using the banner
 * view holder.
 */
public final class BannerAdStyleFactory implements AdViewStyle {

    BannerAdStyleFactory() {
    }

    @Override
    public boolean isMediaEnabled() {
        return AdViewStyle.NativeAdStyleDefaults.isMediaEnabled(this);
    }

    @Override
    public int getStyleId() {
        return AdViewStyle.NativeAdStyleDefaults.getStyleId(this);
    }

    @Override
    public int getLayoutType() {
        return AdViewStyle.NativeAdStyleDefaults.getLayoutType(this);
    }

    @Override
    public boolean isCompact() {
        return AdViewStyle.NativeAdStyleDefaults.isCompact(this);
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return AdViewStyle.NativeAdStyleDefaults.getScaleType(this);
    }

    @Override
    public boolean isRatingVisible() {
        return AdViewStyle.NativeAdStyleDefaults.isRatingVisible(this);
    }

    /**
     * The compact banner view holder is what sets this style apart from the native one.
     */
    @Override
    public NativeBannerAdViewHolder createBinding(ViewGroup parent) {
        return NativeBannerAdViewHolder.FACTORY.create(parent);
    }
}
