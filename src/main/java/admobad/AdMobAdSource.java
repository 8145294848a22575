package admobad;

import adloader.AdLoader;
import adrevenue.PaidEventLogger;
import ads.AdSource;
import ads4.AdUnitListener;
import adshower.AdShower;
import app.ads.AppOpenAdLoader;
import app.ads.BannerAdLoader;
import app.ads.InterstitialAdLoader;
import app.ads.NativeAdLoader;
import app.ads.RewardedAdLoader;
import app.ads.RewardedInterstitialAdLoader;
import app.ads.interstitial2.AdPresenter;
import app.ads3.AdUnit;
import loaders.NoSourceAd;
import nativead.AdViewStyle;

/**
 * The AdMob ad source: a loader per AdFormat code; the styles and the paid-event callback of the
 * registry are installed once this source is built.
 */
public final class AdMobAdSource implements AdSource {

    /**
     * Building this source replaces the registry-wide native styles. When the config has no
     * paid-event callback, the one already in PaidEventLogger is kept.
     */
    public AdMobAdSource(AdMobAdSourceConfig registry) {
        AdViewStyle.REGISTRY.setStyles(registry.getStyles());
        if (registry.getPaidEventListener() != null) {
            PaidEventLogger.INSTANCE.setListener(registry.getPaidEventListener());
        }
    }

    @Override
    public String getName() {
        return "AdMob";
    }

    @Override
    public AdLoader createAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        // Only format codes 0 to 4 and 6 have a loader. Any other code, 5 included, gets a
        // NoSourceAd that carries this source's name.
        switch (adUnit.getFormat()) {
            case 0:
                return new InterstitialAdLoader(oid, adUnit, adUnitListener);
            case 1:
                return new RewardedAdLoader(oid, adUnit, adUnitListener);
            case 2:
                return new AppOpenAdLoader(oid, adUnit, adUnitListener);
            case 3:
                return new RewardedInterstitialAdLoader(oid, adUnit, adUnitListener);
            case 4:
                // Only the native loader takes a style. It is looked up by the slot's oid among
                // the styles the constructor installed.
                return new NativeAdLoader(oid, adUnit, adUnitListener, AdViewStyle.REGISTRY.getStyle(oid));
            case 6:
                return new BannerAdLoader(oid, adUnit, adUnitListener);
            default:
                return new NoSourceAd(getName(), oid, adUnit, adUnitListener);
        }
    }

    @Override
    public AdShower createAdShower(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        // Every format shares one presenter, which handles both full-screen and view ads.
        return new AdPresenter(oid, adUnit, adUnitListener);
    }
}
