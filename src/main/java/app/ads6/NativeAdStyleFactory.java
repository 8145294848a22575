package app.ads6;

import android.view.ViewGroup;
import android.widget.ImageView;

import nativead.AdViewStyle;

/**
 * Style for general_native ads. Every option uses the interface defaults; only the view holder
 * differs.
 */
public final class NativeAdStyleFactory implements AdViewStyle {

    NativeAdStyleFactory() {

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
     * Uses the full native ad view holder, unlike the banner style.
     */
    @Override
    public NativeAdViewHolder createBinding(ViewGroup parent) {
        return NativeAdViewHolder.FACTORY.create(parent);
    }
}
