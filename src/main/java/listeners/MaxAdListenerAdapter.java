package listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Empty bodies for every MAX ad event (rewarded included), so a listener overrides only the events
 * it handles.
 */
public class MaxAdListenerAdapter implements MaxRewardedAdListener {
    @Override public void onAdLoaded(MaxAd ad) { }
    @Override public void onAdLoadFailed(String adUnitId, MaxError error) { }
    @Override public void onAdDisplayed(MaxAd ad) { }
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) { }
    @Override public void onAdHidden(MaxAd ad) { }
    @Override public void onUserRewarded(MaxAd ad, MaxReward reward) { }
}
