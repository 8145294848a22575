// Stand-in for Google Mobile Ads' NativeAd: a test ad with text assets, a solid icon and media.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final String adUnitId;
    private OnPaidEventListener paidListener;
    private boolean destroyed;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() { return "Test Ad: " + adUnitId; }
    public String getBody() { return "Stand-in native ad"; }
    public String getCallToAction() { return "Install"; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public Double getStarRating() { return null; }
    public String getAdvertiser() { return null; }
    public MediaContent getMediaContent() { return () -> 1.91f; }
    public ResponseInfo getResponseInfo() { return destroyed ? null : new ResponseInfo(); }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(66, 133, 244));
            }
        };
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /** The impression: reported when the ad is bound to its view. */
    void onImpression() {
        if (paidListener != null && !destroyed) {
            paidListener.onPaidEvent(new AdValue(600L, "USD"));
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
