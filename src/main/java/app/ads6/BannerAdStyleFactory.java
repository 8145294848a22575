package app.ads6;

import android.view.ViewGroup;
import android.widget.ImageView;

import nativestyle.AdViewStyle;

/**
 * Style for general_native_banner ads. It matches NativeAdStyleFactory apart from using the banner
 * view holder.
 */
public final class BannerAdStyleFactory implements AdViewStyle {

    BannerAdStyleFactory() {
    }

    @Override
    public boolean showMedia() {
        return AdViewStyle.DefaultImpls.showMedia(this);
    }

    @Override
    public int getMediaWidth() {
        return AdViewStyle.DefaultImpls.getMediaWidth(this);
    }

    @Override
    public int getMediaHeight() {
        return AdViewStyle.DefaultImpls.getMediaHeight(this);
    }

    @Override
    public boolean showIcon() {
        return AdViewStyle.DefaultImpls.showIcon(this);
    }

    @Override
    public ImageView.ScaleType getMediaScaleType() {
        return AdViewStyle.DefaultImpls.getMediaScaleType(this);
    }

    @Override
    public boolean showCallToAction() {
        return AdViewStyle.DefaultImpls.showCallToAction(this);
    }

    /**
     * The compact banner view holder is what sets this style apart from the native one.
     */
    @Override
    public NativeBannerAdViewHolder createViewHolder(ViewGroup parent) {
        return NativeBannerAdViewHolder.FACTORY.create(parent);
    }
}
