package app.ads6;

import android.view.ViewGroup;
import android.widget.ImageView;

import nativestyle.AdViewStyle;

/**
 * Style for general_native ads. Every option uses the interface defaults; only the view holder
 * differs.
 */
public final class NativeAdStyleFactory implements AdViewStyle {

    NativeAdStyleFactory() {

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
     * Uses the full native ad view holder, unlike the banner style.
     */
    @Override
    public NativeAdViewHolder createViewHolder(ViewGroup parent) {
        return NativeAdViewHolder.FACTORY.create(parent);
    }
}
