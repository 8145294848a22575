/*
 * Supplies the views NativeAdBinder fills for one ad: the NativeAdView that registers assets, the
 * root added to the container, and one view per asset. Headline, body and call-to-action must be
 * non-null.
 */
package nativead;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public interface NativeAdBinding {
    NativeAdView getNativeAdView();

    MediaView getMediaView();

    TextView getHeadlineView();

    TextView getBodyView();

    TextView getCallToActionView();

    ImageView getIconView();

    TextView getPriceView();

    RatingBar getStarRatingView();

    TextView getStoreView();

    TextView getAdvertiserView();

    View getRoot();
}
