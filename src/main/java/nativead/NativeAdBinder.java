/*
 * Puts a native ad's content into a view hierarchy described by a NativeAdBinding. bind first
 * makes the binding's root the only child of the parent container. bindAdViews then registers each
 * asset view with the NativeAdView, fills it from the ad, and shows or hides it depending on
 * whether the ad has that asset. Finally the ad itself is handed to the NativeAdView. A media view
 * whose height is wrap_content is resized after layout to a 1.91:1 box; otherwise it gets the
 * requested scale type.
 */
package nativead;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdBinder {
    /**
     * Holds no state, so all callers share INSTANCE.
     */
    public static final NativeAdBinder INSTANCE = new NativeAdBinder();

    private NativeAdBinder() {
    }

    /**
     * Headline, body and call-to-action views are used without null checks, so a binding must
     * supply them. Every other view may be null and is then skipped.
     */
    private final void bindAdViews(NativeAd nativeAd, NativeAdView adView, MediaView mediaView, TextView headlineView,
            TextView bodyView, TextView callToActionView, ImageView iconView, TextView priceView,
            RatingBar starRatingView, TextView storeView, TextView advertiserView, ImageView.ScaleType scaleType) {
        // Views are registered first, and the ad is attached only at the end, after every asset
        // has been filled.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);
        adView.setPriceView(priceView);
        adView.setStarRatingView(starRatingView);
        adView.setStoreView(storeView);
        adView.setAdvertiserView(advertiserView);
        headlineView.setText(nativeAd.getHeadline());
        if (mediaView != null) {
            MediaContent mediaContent = nativeAd.getMediaContent();
            if (mediaContent != null) {
                mediaView.setMediaContent(mediaContent);
            }
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            // With wrap_content the view has no definite height yet. Posting defers the resize
            // until after the current layout pass, when getWidth returns the laid-out width. In
            // this branch the scale type is not applied.
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mediaView.post(() -> resizeMediaView(layoutParams, mediaView));
            } else {
                mediaView.setImageScaleType(scaleType);
            }
        }
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the space the view occupies, so the layout does not shift when an
            // asset is missing. Only the icon below uses GONE and collapses.
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(nativeAd.getCallToAction());
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        } else {
            if (iconView != null) {
                iconView.setImageDrawable(icon.getDrawable());
            }
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
            }
        }
        if (nativeAd.getPrice() == null) {
            if (priceView != null) {
                priceView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (priceView != null) {
                priceView.setVisibility(View.VISIBLE);
            }
            if (priceView != null) {
                priceView.setText(nativeAd.getPrice());
            }
        }
        if (nativeAd.getStore() == null) {
            if (storeView != null) {
                storeView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (storeView != null) {
                storeView.setVisibility(View.VISIBLE);
            }
            if (storeView != null) {
                storeView.setText(nativeAd.getStore());
            }
        }
        Double starRating = nativeAd.getStarRating();
        if (starRating == null) {
            if (starRatingView != null) {
                starRatingView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (starRatingView != null) {
                // The rating arrives as a Double and is narrowed to float for the RatingBar.
                starRatingView.setRating((float) starRating.doubleValue());
            }
            if (starRatingView != null) {
                starRatingView.setVisibility(View.VISIBLE);
            }
        }
        if (nativeAd.getAdvertiser() == null) {
            if (advertiserView != null) {
                advertiserView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (advertiserView != null) {
                advertiserView.setText(nativeAd.getAdvertiser());
            }
            if (advertiserView != null) {
                advertiserView.setVisibility(View.VISIBLE);
            }
        }
        // Called last, after all views are registered and populated.
        adView.setNativeAd(nativeAd);
    }

    // Gives the media view a 1.91:1 aspect ratio based on its current width.
    private static final void resizeMediaView(ViewGroup.LayoutParams layoutParams, MediaView mediaView) {
        // Rounds to the nearest pixel: a width of 1080 gives 1080 / 1.91 = 565.45, plus 0.5 is
        // 565.95, truncated to 565.
        layoutParams.height = (int) ((mediaView.getWidth() / 1.91f) + 0.5f);
        mediaView.setLayoutParams(layoutParams);
    }

    public final void bind(ViewGroup parent, NativeAd nativeAd, NativeAdBinding binding, ImageView.ScaleType scaleType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        // Clearing the parent and detaching the root from any former parent lets the same root
        // move between containers. addView throws IllegalStateException for a child that still has
        // a parent.
        parent.removeAllViews();
        View root = binding.getRoot();
        ViewParent rootParent = root.getParent();
        if (rootParent != null && (rootParent instanceof ViewGroup)) {
            ((ViewGroup) rootParent).removeView(root);
        }
        parent.addView(root);
        // The parent is made visible here, so a container hidden while no ad was shown appears
        // once the views are attached.
        parent.setVisibility(View.VISIBLE);
        bindAdViews(nativeAd, binding.getNativeAdView(), binding.getMediaView(), binding.getHeadlineView(), binding.getBodyView(), binding.getCallToActionView(), binding.getIconView(), binding.getPriceView(), binding.getStarRatingView(), binding.getStoreView(), binding.getAdvertiserView(), scaleType);
    }

}
