package revenue;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;

import adrevenue.AdRevenueEvent;
import adrevenue.RevenueListener;

/**
 * Turns paid impressions into AdRevenueEvents and hands the valid ones to the registered
 * RevenueListener (none until setListener is called).
 */
public final class RevenueTracker {
    public static final RevenueTracker INSTANCE = new RevenueTracker();
    private static RevenueListener listener;

    private RevenueTracker() {
    }

    public void setListener(RevenueListener revenueListener) {
        listener = revenueListener;
    }

    public void trackAdValue(AdValue adValue, String adUnitId, String networkName) {
        track(new AdRevenueEvent("AdMob", adValue.getCurrencyCode(), adValue.getValueMicros() / 1_000_000d)
                .setAdUnitId(adUnitId)
                .setMediationPlatform(networkName));
    }

    public void trackMaxRevenue(MaxAd maxAd) {
        track(new AdRevenueEvent("MAX", "USD", maxAd.getRevenue())
                .setAdType(maxAd.getFormat().getLabel())
                .setAdUnitId(maxAd.getAdUnitId())
                .setMediationPlatform(maxAd.getNetworkName()));
    }

    private void track(AdRevenueEvent event) {
        RevenueListener current = listener;
        if (current != null && event.isValid()) {
            current.onEvent(event);
        }
    }
}
