// Stand-in for Google Mobile Ads' NativeAdOptions (kept, not acted on by the stand-in).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public Builder setReturnUrlsForImageAssets(boolean value) { return this; }
        public Builder setMediaAspectRatio(int ratio) { return this; }
        public Builder setRequestMultipleImages(boolean value) { return this; }
        public Builder setAdChoicesPlacement(int placement) { return this; }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
