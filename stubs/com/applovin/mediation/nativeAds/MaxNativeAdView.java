// Stand-in for AppLovin MAX's MaxNativeAdView: the binder's layout inflated into a real view,
// whose text assets a load fills in.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    void render(String title, String body, String cta) {
        setText(binder.titleId, title);
        setText(binder.bodyId, body);
        setText(binder.ctaId, cta);
    }

    private void setText(int id, String text) {
        View view = id == View.NO_ID ? null : findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
