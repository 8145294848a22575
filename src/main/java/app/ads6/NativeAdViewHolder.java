/*
 * Adapts a NativeAdWithMediaBinding to the NativeAdBinding interface, so code that fills native
 * ads reaches the views through getters. Factory.create inflates the layout against a parent and
 * passes the binding to the constructor. The constructor then copies the root, the NativeAdView
 * container, the media, headline, body, button and icon views into final fields. The advertiser,
 * star rating, price and store fields are never assigned, so their getters return null.
 */
package app.ads6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.binding.NativeAdWithMediaBinding;
import kotlin.jvm.internal.Intrinsics;
import nativead.NativeAdBinding;

/**
 * Holds the views of a native ad layout that has a media view.
 */
public final class NativeAdViewHolder implements NativeAdBinding {
    /**
     * Each checkNotNullExpressionValue throws if the binding field is null, so a layout missing
     * one of these views fails here rather than later when the ad is filled in.
     */
    public NativeAdViewHolder(NativeAdWithMediaBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The root is a CardView; the NativeAdView sits inside it as binding.container, so getRoot
        // and getNativeAdView return different views.
        CardView root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        rootView = root;

        NativeAdView nativeAdView = binding.container;
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding.container");
        adView = nativeAdView;

        MediaView mediaView = binding.mediaView;
        Intrinsics.checkNotNullExpressionValue(mediaView, "binding.mediaView");
        this.mediaView = mediaView;

        AppCompatTextView adTitle = binding.adTitle;
        Intrinsics.checkNotNullExpressionValue(adTitle, "binding.adTitle");
        headlineView = adTitle;

        AppCompatTextView adDesc = binding.adDesc;
        Intrinsics.checkNotNullExpressionValue(adDesc, "binding.adDesc");
        bodyView = adDesc;

        AppCompatButton adButton = binding.adButton;
        Intrinsics.checkNotNullExpressionValue(adButton, "binding.adButton");
        callToActionView = adButton;

        AppCompatImageView adIcon = binding.adIcon;
        Intrinsics.checkNotNullExpressionValue(adIcon, "binding.adIcon");
        iconView = adIcon;
    }

    private final View rootView;

    private final NativeAdView adView;

    private final TextView headlineView;

    private final TextView bodyView;

    private final TextView callToActionView;

    private final ImageView iconView;

    private final MediaView mediaView;

    /**
     * Never assigned in this class, so getAdvertiserView returns null; the same holds for the
     * three fields below.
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
     * Creates holders by inflating the ad layout.
     */
    public static final class Factory {
        /**
         * Private, so FACTORY is the only Factory.
         */
        private Factory() {
        }

        /**
         * Inflates the ad layout for the given parent without attaching it.
         *
         * @param parent The parent of the inflated layout.
         *
         * @return A holder for the inflated views.
         */
        public NativeAdViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Taking the inflater from the parent's context makes the inflated views use the
            // parent's theme.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // With attachToRoot false the parent only supplies layout params; the view is left for
            // the caller to add, since a view that already has a parent cannot be added again.
            NativeAdWithMediaBinding binding =
                    NativeAdWithMediaBinding.inflate(inflater, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
            return new NativeAdViewHolder(binding);
        }
    }

    public static final Factory FACTORY = new Factory();
}
