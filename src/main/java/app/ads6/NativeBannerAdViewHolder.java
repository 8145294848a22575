/*
 * Adapts a NativeAdWithoutMediaBinding, whose root is itself a NativeAdView, to the
 * NativeAdBinding interface. Factory.create inflates the banner layout against a parent without
 * attaching it and hands the binding to the constructor. The constructor copies the root, the
 * adView, the title, body, call-to-action and icon views into final fields. The media, advertiser,
 * star rating, price and store fields are never assigned, so those getters return null.
 */
package app.ads6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.binding.NativeAdWithoutMediaBinding;
import kotlin.jvm.internal.Intrinsics;
import nativead.NativeAdBinding;

/**
 * Holds the views of a native banner ad layout, which has no media view.
 */
public final class NativeBannerAdViewHolder implements NativeAdBinding {
    /**
     * Each checkNotNullExpressionValue throws if its binding field is null, so a missing view
     * fails at construction.
     */
    public NativeBannerAdViewHolder(NativeAdWithoutMediaBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        NativeAdView root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        rootView = root;

        NativeAdView nativeAdView = binding.adView;
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding.adView");
        adView = nativeAdView;

        TextView title = binding.titleTV;
        Intrinsics.checkNotNullExpressionValue(title, "binding.titleTV");
        headlineView = title;

        TextView body = binding.bodyTV;
        Intrinsics.checkNotNullExpressionValue(body, "binding.bodyTV");
        bodyView = body;

        TextView cta = binding.ctaTV;
        Intrinsics.checkNotNullExpressionValue(cta, "binding.ctaTV");
        callToActionView = cta;

        ImageView icon = binding.iconIV;
        Intrinsics.checkNotNullExpressionValue(icon, "binding.iconIV");
        iconView = icon;
    }

    private final View rootView;

    private final NativeAdView adView;

    private final TextView headlineView;

    private final TextView bodyView;

    private final TextView callToActionView;

    private final ImageView iconView;

    /**
     * Never assigned, so getMediaView always returns null for this holder; callers must handle a
     * null media view.
     */
    private MediaView mediaView;

    /**
     * These four fields are also never set here, so their getters return null.
     */
    private TextView advertiserView;

    private RatingBar starRatingView;

    private TextView priceView;

    private TextView storeView;

    @Override
    public View getRoot() {
        return rootView;
    }

    @Override
    public NativeAdView getNativeAdView() {
        return adView;
    }

    @Override
    public MediaView getMediaView() {
        return mediaView;
    }

    @Override
    public TextView getHeadlineView() {
        return headlineView;
    }

    @Override
    public TextView getBodyView() {
        return bodyView;
    }

    @Override
    public TextView getCallToActionView() {
        return callToActionView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public TextView getPriceView() {
        return priceView;
    }

    @Override
    public TextView getAdvertiserView() {
        return advertiserView;
    }

    @Override
    public RatingBar getStarRatingView() {
        return starRatingView;
    }

    @Override
    public TextView getStoreView() {
        return storeView;
    }

    /**
     * Creates holders by inflating the banner ad layout.
     */
    public static final class Factory {
        /**
         * Private, so FACTORY is the only Factory.
         */
        private Factory() {
        }

        /**
         * Inflates the banner ad layout for the given parent without attaching it.
         *
         * @param parent The parent of the inflated layout.
         *
         * @return A holder for the inflated views.
         */
        public NativeBannerAdViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The parent's context is used so the inflated views pick up the parent's theme.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot false applies the parent's layout params without adding the view,
            // leaving that to the caller.
            NativeAdWithoutMediaBinding binding = NativeAdWithoutMediaBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
            return new NativeBannerAdViewHolder(binding);
        }
    }

    public static final Factory FACTORY = new Factory();
}
