// Stand-in for Google Mobile Ads' NativeAdView: the container that registers the asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaView(MediaView view) { }
    public void setHeadlineView(View view) { }
    public void setBodyView(View view) { }
    public void setCallToActionView(View view) { }
    public void setIconView(View view) { }
    public void setPriceView(View view) { }
    public void setStarRatingView(View view) { }
    public void setStoreView(View view) { }
    public void setAdvertiserView(View view) { }

    /**
     * Impression counted at once, unlike the real SDK.
     */
    public void setNativeAd(NativeAd ad) {
        ad.onImpression();
    }
}
