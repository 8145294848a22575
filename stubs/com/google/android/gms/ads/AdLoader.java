// Stand-in for Google Mobile Ads' AdLoader (native ads only).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        request.load(builder.adUnitId, () -> builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adUnitId)),
                error -> { if (builder.adListener != null) builder.adListener.onAdFailedToLoad(error); });
    }

    public static class Builder {
        private final String adUnitId;
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Options are dropped here; the real loader applies them to its requests.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
