/*
 * Native-ad view style that AdsInitializer registers under general_native for AdMob. Each option
 * (muted start, media aspect ratio, AdChoices placement, image URL return, scale type, multiple
 * images) delegates to NativeAdStyleDefaults with this instance. Only createBinding differs from
 * the banner style: it builds a NativeAdViewHolder for the given parent.
 */
package app.ads6;

import android.view.ViewGroup;
import android.widget.ImageView;

import nativead.AdViewStyle;

public final class NativeAdStyleFactory implements AdViewStyle {

    /**
     * Package-private; created by AdsInitializer in the same package.
     */
    NativeAdStyleFactory() {

    }

    @Override
    public boolean isStartMuted() {
        return AdViewStyle.NativeAdStyleDefaults.isStartMuted(this);
    }

    @Override
    public int getMediaAspectRatio() {
        return AdViewStyle.NativeAdStyleDefaults.getMediaAspectRatio(this);
    }

    @Override
    public int getAdChoicesPlacement() {
        return AdViewStyle.NativeAdStyleDefaults.getAdChoicesPlacement(this);
    }

    @Override
    public boolean isReturnUrlsForImageAssets() {
        return AdViewStyle.NativeAdStyleDefaults.isReturnUrlsForImageAssets(this);
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return AdViewStyle.NativeAdStyleDefaults.getScaleType(this);
    }

    @Override
    public boolean isRequestMultipleImages() {
        return AdViewStyle.NativeAdStyleDefaults.isRequestMultipleImages(this);
    }

    @Override
    public NativeAdViewHolder createBinding(ViewGroup parent) {
        return NativeAdViewHolder.FACTORY.create(parent);
    }
}
