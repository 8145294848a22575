/*
 * MREC format of the AppLovin loader: loadAd builds a MAX MREC view for the unit's id, gives it an
 * MrecAdListener that reports back to this loader, and starts the load.
 */
package ads.applovin2;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import app.ads3.AdUnit;
import ads4.AdUnitListener;
import kotlin.jvm.internal.Intrinsics;

public final class MrecAd extends AppLovinAd {
    @Override
    public void loadAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MaxAdView view = new MaxAdView(getAdUnit().getValue(), MaxAdFormat.MREC, activity);
        // The listener is attached before loadAd so the load's callbacks reach it.
        view.setListener(new MrecAdListener(view, this));
        view.loadAd();
        // The view stays hidden, and auto-refresh is stopped so it loads only once.
        view.setVisibility(View.GONE);
        view.stopAutoRefresh();
    }
    public MrecAd(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
    }
}
