// Stand-in for AppLovin MAX's MaxNativeAdViewBinder: the layout and the ids of its asset views.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdViewBinder {
    final int layoutId;
    final int titleId;
    final int bodyId;
    final int ctaId;

    private MaxNativeAdViewBinder(Builder b) {
        layoutId = b.layoutId;
        titleId = b.titleId;
        bodyId = b.bodyId;
        ctaId = b.ctaId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId = View.NO_ID;
        private int bodyId = View.NO_ID;
        private int ctaId = View.NO_ID;

        public Builder(int layoutId) { this.layoutId = layoutId; }
        public Builder setTitleTextViewId(int id) { titleId = id; return this; }
        public Builder setBodyTextViewId(int id) { bodyId = id; return this; }
        public Builder setCallToActionButtonId(int id) { ctaId = id; return this; }
        /**
         * These four ids are dropped here; the real binder maps those views.
         */
        public Builder setIconImageViewId(int id) { return this; }
        public Builder setMediaContentViewGroupId(int id) { return this; }
        public Builder setAdvertiserTextViewId(int id) { return this; }
        public Builder setOptionsContentViewGroupId(int id) { return this; }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
