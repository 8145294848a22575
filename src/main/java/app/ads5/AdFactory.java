/*
 * Builds loaders and presenters for ad units, picking a loader type by the unit's integer format
 * code and reporting "MAX" as its source name. The constructor can hand the config's revenue
 * callback to the process-wide RevenueEventDispatcher. createAdLoader reads the config's view
 * factories only for format 4. createAdShower returns an AdPresenter only for codes in
 * supportedFormats, which are the same five codes that get their own loader; every other code gets
 * a NoSourceAd loader and no presenter.
 */
package app.ads5;

import adshower.AdShower;
import ads4.AdUnitListener;
import adloader.AdLoader;
import loaders.NoSourceAd;
import app.ads.interstitial2.AdPresenter;
import ads.applovin2.BannerAd;
import ads.applovin2.InterstitialAd;
import ads.applovin2.MrecAd;
import ads.applovin2.NativeAd;
import ads.applovin2.RewardedAd;
import app.ui.ids.AdViewFactory;
import ads.AdSource;
import app.ads3.AdUnit;

import com.applovin.mediation.MaxAd;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdFactory implements AdSource {
    public static final AdFactoryCompanion Companion = new AdFactoryCompanion(null);
    /**
     * Format codes this source can show; createAdShower returns null for any other code.
     */
    private static final List<Integer> supportedFormats = CollectionsKt.listOf(new Integer[]{0, 1, 4, 6, 7});
    /**
     * May be null, and every read of it is guarded, so a factory with no config still builds all
     * loaders, just without native view factories or a revenue callback.
     */
    private final NativeAdConfig config;
    private final String networkName;

    public AdFactory(@org.jetbrains.annotations.Nullable()
    NativeAdConfig config) {
        this.config = config;
        networkName = "MAX";
        if (config != null) {
            Function2<String, MaxAd, Unit> revenueListener = config.getRevenueListener();
            if (revenueListener != null) {
                // The dispatcher holds a single static listener, so a later factory built with a
                // revenue callback replaces this one for all ads. A factory built without one
                // leaves the current listener in place.
                RevenueEventDispatcher.INSTANCE.setRevenueListener(revenueListener);
            }
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull()
    public AdLoader createAdLoader(@org.jetbrains.annotations.NotNull()
    String oid, @org.jetbrains.annotations.NotNull()
    AdUnit adUnit, @org.jetbrains.annotations.NotNull()
    AdUnitListener adUnitListener) {
        AdLoader ad;
        switch (adUnit.getFormat()) {
            case 0:
                ad = new InterstitialAd(oid, adUnit, adUnitListener);
                break;
            case 1:
                ad = new RewardedAd(oid, adUnit, adUnitListener);
                break;
            case 4: {
                Map<String, AdViewFactory> viewFactories;
                AdViewFactory viewFactory;
                // Both the config and its map are checked, and the lookup key is the oid, so a
                // native unit with no matching entry, or no config at all, gets a null view
                // factory.
                if (config != null && (viewFactories = config.getViewFactories()) != null) {
                    viewFactory = viewFactories.get(oid);
                } else {
                    viewFactory = null;
                }
                ad = new NativeAd(oid, adUnit, adUnitListener, viewFactory);
                break;
            }
            case 6:
                ad = new BannerAd(oid, adUnit, adUnitListener);
                break;
            case 7:
                ad = new MrecAd(oid, adUnit, adUnitListener);
                break;
            default:
                // Codes outside the cases above, such as 2 or 5, get a placeholder loader tagged
                // with this source's name.
                ad = new NoSourceAd(getName(), oid, adUnit, adUnitListener);
                break;
        }
        return ad;
    }

    @Override
    @org.jetbrains.annotations.Nullable()
    public AdShower createAdShower(@org.jetbrains.annotations.NotNull()
    String oid, @org.jetbrains.annotations.NotNull()
    AdUnit adUnit, @org.jetbrains.annotations.NotNull()
    AdUnitListener adUnitListener) {
        // Example: a unit with format 6 passes and gets a presenter, while format 3 returns null
        // even though createAdLoader still builds a NoSourceAd for it.
        if (!Companion.isSupportedFormat(adUnit.getFormat())) {
            return null;
        }
        return new AdPresenter(oid, adUnit, adUnitListener);
    }

    @org.jetbrains.annotations.NotNull()
    public static final List getSupportedFormats() {
        return supportedFormats;
    }

    @Override
    @org.jetbrains.annotations.NotNull()
    public String getName() {
        return networkName;
    }

    public static final class AdFactoryCompanion {

        private AdFactoryCompanion() {
            super();
        }

        public AdFactoryCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private final boolean isSupportedFormat(int format) {
            return AdFactory.getSupportedFormats().contains(format);
        }
    }
}
