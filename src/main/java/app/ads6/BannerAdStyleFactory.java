/*
 * Native-ad view style that AdsInitializer registers under general_native_banner for AdMob. Each
 * option (muted start, media aspect ratio, AdChoices placement, image URL return, scale type,
 * multiple images) delegates to the shared NativeAdStyleDefaults with this instance. Only
 * createBinding is specific: it builds a NativeBannerAdViewHolder for the given parent.
 */
package app.ads6;

import android.view.ViewGroup;
import android.widget.ImageView;

import nativead.AdViewStyle;

public final class BannerAdStyleFactory implements AdViewStyle {

    /**
     * Package-private, so only classes in app.ads6, such as AdsInitializer, create it.
     */
    BannerAdStyleFactory() {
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
    public NativeBannerAdViewHolder createBinding(ViewGroup parent) {
        return NativeBannerAdViewHolder.FACTORY.create(parent);
    }
}
