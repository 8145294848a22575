/*
 * Starts the ad stack. init initializes Google Mobile Ads, then the AppLovin SDK, then registers
 * an AdMob source and a MAX source with ValtaRaFacade, and then gives it the placement table. That
 * table names positions, each holding ranked lists of AdIds built from string resources, plus an
 * alias map and groups that combine positions. A static flag turns init into a no-op after one
 * full run. A static listener set through setInitListener is told when AppLovin finishes
 * initializing. AdMob test-device setup runs only when a particular helper app is installed.
 */
package app.ads6;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import valtara.api.ValtaRaFacade;
import admobad.AdMobAdSource;
import admobad.AdMobAdSourceConfig;
import app.ads3.AdConfig;
import app.ads3.AdId;
import app.ads3.AdPosition;
import app.ads3.DevConfig;
import ads.AdSource;
import device.DeviceUtils;
import device.PackageUtils;
import app.net.Md5Util;
import app.ads5.AdFactory;
import app.ads5.NativeAdConfig;
import app.ui.ids.AdViewFactory;
import nativead.AdViewStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class AdsInitializer {

    /**
     * Called from notifyInitialized, which runs in AppLovin's initialization-completion callback.
     */
    public interface InitCallback {
        void onInitialized();
    }


    public static final AdsInitializer INSTANCE = new AdsInitializer();

    /**
     * Set only after all four steps of init return. If one of them throws, it stays false and the
     * next init call repeats every step.
     */
    private static boolean initialized;
    /**
     * Holds one listener, read only when AppLovin completes. A listener set after completion gets
     * no notification for the completion that already happened.
     */
    private static InitCallback initListener;

    private AdsInitializer() {
    }

    /**
     * Every AdId gets a first int argument, a unit id read from resources, a rank, a network name,
     * and the same trailing null, 16, null. Within each multi-id list the rank counts down in list
     * order: back-page runs 3, 2, 1 and splash runs 5, 4, 3, 2, 1.
     */
    private AdConfig buildPlacements(Context context) {
        AdId backPageAd = new AdId(
                2,
                context.getString(R.string.admob_interstitial_ad_back_page),
                3,
                "AdMob",
                null,
                16,
                null
        );

        AdId backPageAd1 = new AdId(
                2,
                context.getString(R.string.admob_interstitial_ad_back_page_1),
                2,
                "AdMob",
                null,
                16,
                null
        );

        AdId backPageAd2 = new AdId(
                2,
                context.getString(R.string.admob_interstitial_ad_back_page_2),
                1,
                "AdMob",
                null,
                16,
                null
        );

        // The only MAX interstitial id. It is placed alone in general_inter, which both the splash
        // and apply groups list first.
        AdId maxInterAd = new AdId(
                0,
                context.getString(R.string.max_inter),
                1,
                "MAX",
                null,
                16,
                null
        );

        AdId splashHighAd = new AdId(
                0,
                context.getString(R.string.a4g_splash_high),
                5,
                "AdMob",
                null,
                16,
                null
        );

        AdId bannerAd1 = new AdId(
                0,
                context.getString(R.string.banner_ad_unit_id_1),
                4,
                "AdMob",
                null,
                16,
                null
        );

        AdId splashMediumAd = new AdId(
                0,
                context.getString(R.string.a4g_splash_medium),
                3,
                "AdMob",
                null,
                16,
                null
        );

        AdId bannerAd2 = new AdId(
                0,
                context.getString(R.string.banner_ad_unit_id_2),
                2,
                "AdMob",
                null,
                16,
                null
        );

        AdId bannerAd = new AdId(
                0,
                context.getString(R.string.banner_ad_unit_id),
                1,
                "AdMob",
                null,
                16,
                null
        );

        AdId applyHighAd = new AdId(
                0,
                context.getString(R.string.a4g_apply_high),
                5,
                "AdMob",
                null,
                16,
                null
        );

        AdId themeApplyAd1 = new AdId(
                0,
                context.getString(R.string.admob_native_id_theme_apply_1),
                4,
                "AdMob",
                null,
                16,
                null
        );

        AdId applyMediumAd = new AdId(
                0,
                context.getString(R.string.a4g_apply_medium),
                3,
                "AdMob",
                null,
                16,
                null
        );

        AdId themeApplyAd2 = new AdId(
                0,
                context.getString(R.string.admob_native_id_theme_apply_2),
                2,
                "AdMob",
                null,
                16,
                null
        );

        AdId themeApplyAd = new AdId(
                0,
                context.getString(R.string.admob_native_id_theme_apply),
                1,
                "AdMob",
                null,
                16,
                null
        );

        // The two reward ids each get rank 1. They are kept as separate inner lists, not one
        // ranked list; see general_rewarded below.
        AdId maxRewardAd = new AdId(
                1,
                context.getString(R.string.max_reward),
                1,
                "MAX",
                null,
                16,
                null
        );

        AdId unlockRewardAd = new AdId(
                1,
                context.getString(R.string.admob_unlock_reward_all),
                1,
                "AdMob",
                null,
                16,
                null
        );

        // The only id with a first argument of 7; it feeds general_mrec.
        AdId maxMrecAd = new AdId(
                7,
                context.getString(R.string.max_mrec),
                1,
                "MAX",
                null,
                16,
                null
        );

        AdId bigBannerNativeAd = new AdId(
                4,
                context.getString(R.string.max_big_banner_native),
                1,
                "MAX",
                null,
                16,
                null
        );

        AdId smallBannerNativeAd = new AdId(
                4,
                context.getString(R.string.max_small_banner_native),
                1,
                "MAX",
                null,
                16,
                null
        );

        AdId pageBannerHighAd = new AdId(
                4,
                context.getString(R.string.admob_native_page_banner_high),
                3,
                "AdMob",
                null,
                16,
                null
        );

        AdId pageBannerMediumAd = new AdId(
                4,
                context.getString(R.string.admob_native_page_banner_medium),
                2,
                "AdMob",
                null,
                16,
                null
        );

        AdId pageBannerAllAd = new AdId(
                4,
                context.getString(R.string.admob_native_page_banner_all),
                1,
                "AdMob",
                null,
                16,
                null
        );

        // A position takes a list of lists. Every position here has a single inner list except
        // general_rewarded. listOf with an array keeps array order, so the ids stay ordered by
        // their descending rank.
        List<List<AdId>> backPageAds = CollectionsKt.listOf(CollectionsKt.listOf(
                new AdId[]{
                        backPageAd,
                        backPageAd1,
                        backPageAd2
                }
        ));

        // Splash alternates splash and banner unit ids; the ranks 5, 4, 3, 2, 1 follow that mixed
        // order.
        List<List<AdId>> splashAds = CollectionsKt.listOf(CollectionsKt.listOf(
                new AdId[]{
                        splashHighAd,
                        bannerAd1,
                        splashMediumAd,
                        bannerAd2,
                        bannerAd
                }
        ));

        List<List<AdId>> applyAds = CollectionsKt.listOf(CollectionsKt.listOf(
                new AdId[]{
                        applyHighAd,
                        themeApplyAd1,
                        applyMediumAd,
                        themeApplyAd2,
                        themeApplyAd
                }
        ));

        List<List<AdId>> bigBannerNativeAds = CollectionsKt.listOf(
                CollectionsKt.listOf(bigBannerNativeAd)
        );

        List<List<AdId>> pageBannerAds = CollectionsKt.listOf(CollectionsKt.listOf(
                new AdId[]{
                        pageBannerHighAd,
                        pageBannerMediumAd,
                        pageBannerAllAd
                }
        ));

        List<List<AdId>> smallBannerNativeAds = CollectionsKt.listOf(
                CollectionsKt.listOf(smallBannerNativeAd)
        );

        List<List<AdId>> maxInterAds = CollectionsKt.listOf(
                CollectionsKt.listOf(maxInterAd)
        );

        // Plain lists, not wrapped. At general_rewarded they become the two inner lists of one
        // outer list, MAX first and then AdMob.
        List<AdId> maxRewardAds = CollectionsKt.listOf(maxRewardAd);

        List<AdId> unlockRewardAds = CollectionsKt.listOf(unlockRewardAd);

        List<List<AdId>> maxMrecAds = CollectionsKt.listOf(
                CollectionsKt.listOf(maxMrecAd)
        );

        // Position names are the keys that the aliases and groups maps below refer to, so renaming
        // a position means updating those maps too. app_open passes 2 and 5000L, splash_inter
        // passes 1, 2 and 3000L, and apply_inter passes only 1 in those slots.
        AdPosition appOpen = new AdPosition(
                "app_open",
                backPageAds,
                null,
                null,
                null,
                2,
                5000L,
                null,
                152,
                null
        );

        AdPosition splash = new AdPosition(
                "splash_inter",
                splashAds,
                null,
                null,
                1,
                2,
                3000L,
                null,
                136,
                null
        );

        AdPosition apply = new AdPosition(
                "apply_inter",
                applyAds,
                null,
                null,
                1,
                null,
                null,
                null,
                236,
                null
        );

        AdPosition highNative = new AdPosition(
                "high_native",
                bigBannerNativeAds,
                null, null, null, null, null, null, 252, null
        );

        AdPosition highNativeBanner = new AdPosition(
                "high_native_banner",
                smallBannerNativeAds,
                null, null, null, null, null, null, 252, null
        );

        AdPosition generalNative = new AdPosition(
                "general_native",
                pageBannerAds,
                null, null, null, null, null, null, 252, null
        );

        // Passes the same 1 and 236 as apply_inter but draws from the MAX interstitial list.
        AdPosition generalInter = new AdPosition(
                "general_inter",
                maxInterAds,
                null, null, 1, null, null, null, 236, null
        );

        // The raw List[] array gives a two-element outer list: [maxRewardAds, unlockRewardAds].
        AdPosition generalRewarded = new AdPosition(
                "general_rewarded",
                CollectionsKt.listOf(new List[]{maxRewardAds, unlockRewardAds}),
                null, null, null, null, null, null, 252, null
        );

        AdPosition generalMrec = new AdPosition(
                "general_mrec",
                maxMrecAds,
                null, null, null, null, null, null, 252, null
        );

        // Nine positions. Every name used in the groups map below is one of these, except
        // general_native_banner, which is an alias.
        List<AdPosition> positions = CollectionsKt.listOf(
                new AdPosition[]{
                        appOpen,
                        splash,
                        apply,
                        highNative,
                        highNativeBanner,
                        generalNative,
                        generalInter,
                        generalRewarded,
                        generalMrec
                }
        );

        // No position is named general_native_banner. This entry maps that name to general_native,
        // and the native_banner group and the AdMob style map both use the alias name.
        Map<String, String> aliases = MapsKt.mapOf(
                TuplesKt.to("general_native_banner", "general_native")
        );

        // Each group maps to position names in list order; for example, "splash" lists
        // general_inter before splash_inter, and "native" lists high_native, general_mrec,
        // general_native.
        Map<String, List<String>> groups = MapsKt.mapOf(
                TuplesKt.to("splash", CollectionsKt.listOf(new String[]{"general_inter", "splash_inter"})),
                TuplesKt.to("apply", CollectionsKt.listOf(new String[]{"general_inter", "apply_inter"})),
                TuplesKt.to("native", CollectionsKt.listOf(new String[]{"high_native", "general_mrec", "general_native"})),
                TuplesKt.to("native_banner", CollectionsKt.listOf(new String[]{"high_native_banner", "general_native_banner"}))
        );

        return new AdConfig(
                positions,
                aliases,
                groups
        );
    }

    /**
     * Registers AdMob native view styles by position name, with the banner style keyed by the
     * alias name general_native_banner. AdMob revenue goes through AdMobRevenueLogger.INSTANCE.
     */
    private AdMobAdSource buildAdMobSource() {
        NativeAdStyleFactory nativeFactory = new NativeAdStyleFactory();
        BannerAdStyleFactory bannerFactory = new BannerAdStyleFactory();

        // ArrayMap is Android's compact map; with two entries, lookup cost does not matter.
        Map<String, AdViewStyle> factories = new ArrayMap<>();
        factories.put("general_native", nativeFactory);
        factories.put("general_native_banner", bannerFactory);

        AdMobAdSourceConfig registry =
                new AdMobAdSourceConfig(
                        factories,
                        AdMobRevenueLogger.INSTANCE
                );

        return new AdMobAdSource(registry);
    }

    // Registers this device as an AdMob test device when the top-activity tool is installed.
    private void configureTestDevices(Context context) {
        if (!PackageUtils.isInstalled(context, "com.willme.topactivity")) {
            return;
        }
        try {
            // An empty or null ANDROID_ID ends the setup before any hashing is done.
            String androidId = DeviceUtils.getAndroidId(context);
            if (TextUtils.isEmpty(androidId)) {
                return;
            }
            // The test id is the uppercased MD5 of ANDROID_ID. Locale.ROOT keeps the uppercasing
            // the same on every device locale.
            String deviceId = Md5Util.md5(androidId).toUpperCase(Locale.ROOT);

            ArrayList<String> deviceIds = new ArrayList<>();
            deviceIds.add(deviceId);

            // This sets the global request configuration to a new one that holds only this test
            // id.
            MobileAds.setRequestConfiguration(
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(deviceIds)
                            .build()
            );
        } catch (Exception ignored) {
        }
    }

    /**
     * Test devices are configured right after MobileAds.initialize is called, so the request
     * configuration is in place before this class registers any ad sources.
     */
    private void initMobileAds(Context context) {
        MobileAds.initialize(context);
        configureTestDevices(context);
    }

    private void initAppLovin(Context context) {
        try {
            AppLovinSdk sdk = AppLovinSdk.getInstance(context);
            // The mediation provider is set before initializeSdk so the SDK starts as MAX.
            sdk.setMediationProvider("max");

            // The completion callback arrives later from the SDK, so the two settings below are
            // applied after initialization has started.
            sdk.initializeSdk(config -> notifyInitialized(config));

            sdk.getSettings().setVerboseLogging(false);
            sdk.getSettings().setCreativeDebuggerEnabled(false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the MAX source. It registers view-id factories under high_native and
     * high_native_banner, the MAX native positions in the placement table, and uses
     * MaxAdRevenueLogger.INSTANCE for revenue.
     */
    private AdFactory buildMaxSource() {
        HighNativeProvider highNativeAdFactory = new HighNativeProvider();
        HighNativeBannerProvider highBannerFactory = new HighNativeBannerProvider();

        Map<String, AdViewFactory> providers = new ArrayMap<>();
        providers.put("high_native", highNativeAdFactory);
        providers.put("high_native_banner", highBannerFactory);

        NativeAdConfig cfg = new NativeAdConfig(
                providers,
                MaxAdRevenueLogger.INSTANCE
        );
        return new AdFactory(cfg);
    }

    /**
     * The order is SDKs first, then sources, then placements, so ValtaRaFacade has its sources by
     * the time setup receives the table.
     */
    public void init(Context context) {
        if (initialized) return;

        initMobileAds(context);
        initAppLovin(context);
        registerProviders();
        applyPlacements(context);

        initialized = true;
    }

    private void applyPlacements(Context context) {
        // The placement table is built from resources on every call; init reaches this only on its
        // first complete run.
        ValtaRaFacade.INSTANCE.setup(
                buildPlacements(context),
                new DevConfig(true, null, 2, null)
        );
    }

    private void registerProviders() {
        // Sources are listed AdMob first, then MAX.
        ValtaRaFacade.INSTANCE.setSources(
                CollectionsKt.listOf(
                        new AdSource[]{
                                buildAdMobSource(),
                                buildMaxSource()
                        }
                )
        );
    }

    /**
     * Reads initListener at the moment AppLovin completes; if it is null, the completion is
     * dropped.
     */
    private static void notifyInitialized(AppLovinSdkConfiguration config) {
        if (initListener != null) {
            initListener.onInitialized();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setInitListener(InitCallback callback) {
        initListener = callback;
    }
}
