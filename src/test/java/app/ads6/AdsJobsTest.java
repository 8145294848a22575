package app.ads6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adrevenue.AdRevenueEvent;
import ads.applovin2.AdIdRegistry;
import ads.applovin2.InterstitialAd;
import ads4.AdEventListener;
import ads4.AdUnitListener;
import app.ads.BannerAdLoader;
import app.ads2.Ad;
import app.ads2.Destroyable;
import app.ads2.ViewAd;
import app.ads3.AdConfig;
import app.ads3.AdId;
import app.ads3.AdPosition;
import app.ads3.AdUnit;
import app.ads3.DevConfig;
import app.ads4.AdRequestThrottle;
import revenue.RevenueTracker;
import valtara.api.ValtaRaFacade;

/** The ad jobs, run through AdsInitializer and the helpers/ValtaRaFacade as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    private final List<String> events = new ArrayList<>();
    private final List<AdRevenueEvent> revenue = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    /** Records each event as "oid event". */
    private final AdEventListener recorder = new AdEventListener() {
        @Override public void onLoadStarted(String oid) { events.add(oid + " started"); }
        @Override public void onLoadError(String oid, String errorMsg) { events.add(oid + " loadError"); }
        @Override public void onShowFailed(String oid, String errorMsg) { events.add(oid + " showFailed"); }
        @Override public void onLoaded(String oid) { events.add(oid + " loaded"); }
        @Override public void onShowed(String oid) { events.add(oid + " showed"); }
        @Override public void onRewardEarned(String oid) { events.add(oid + " reward"); }
        @Override public void onClosed(String oid) { events.add(oid + " closed"); }
    };

    @Before
    public void setUp() throws Exception {
        // Each test starts the engine afresh, as a new process would.
        Field initialized = AdsInitializer.class.getDeclaredField("initialized");
        // The flag is private and static. Clearing it lets init below run again for this test.
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        AdsInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Collects every revenue event the engine reports during the test.
        RevenueTracker.INSTANCE.setListener(revenue::add);
    }

    @After
    public void tearDown() {
        idle();
    }

    private static void idle() {
        // Loads and shows finish through queued main-looper tasks, so nothing completes until this
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void appOpenLoadsThenShowsAndReportsRevenue() {
        AppOpenAdHelper helper = AppOpenAdHelper.instance;
        helper.addListener(recorder);
        helper.load(activity);
        // The load is asynchronous: not ready until the looper has run.
        assertFalse(helper.isReady());
        idle();
        assertTrue(helper.isReady());
        assertEquals(Arrays.asList("app_open started", "app_open loaded"), events);

        assertTrue(helper.show(activity));
        idle();
        assertTrue(events.containsAll(Arrays.asList("app_open showed", "app_open closed")));
        // The paid impression reaches RevenueTracker as a valid event.
        assertEquals(1, revenue.size());
        // The ad unit id reported is the string asserted below, not the app_open slot's name.
        AdRevenueEvent event = revenue.get(0);
        assertTrue(event.isValid());
        assertEquals("AdMob", event.optString("ad_platform"));
        assertEquals(0.0015, event.optDouble("ad_revenue"), 1e-9);
        assertEquals(activity.getString(R.string.admob_interstitial_ad_back_page), event.optString("ad_unit_id"));

        helper.removeListener(recorder);
        events.clear();
        helper.load(activity);
        idle();
        // After removeListener, a new load records nothing.
        assertTrue(events.isEmpty());
    }

    @Test
    public void splashChainFallsToItsAdMobMemberAndApplyChainShowsMaxFirst() {
        // Before the MAX SDK has started, splash's first member (MAX) fails, so splash_inter serves.
        SplashAdHelper.instance.load(activity);
        // Splash is shown straight through the facade; the returned unit shows which chain member
        // served it.
        idle();
        AdUnit splash = ValtaRaFacade.INSTANCE.showFullScreen(activity, "splash", null);
        assertEquals("AdMob", splash.getSource());
        assertEquals(activity.getString(R.string.a4g_splash_high), splash.getValue());
        // Lets the splash show finish before the apply chain loads.
        idle();

        // Now MAX is up: the apply chain is served by its first member, the MAX interstitial.
        ApplyAdHelper.instance.load(activity);
        // The idle calls above also let the MAX SDK start, so the apply chain's MAX member can
        // load.
        idle();
        ValtaRaFacade.INSTANCE.register("general_inter", recorder);
        assertTrue(ApplyAdHelper.instance.show(activity));
        idle();
        assertTrue(events.containsAll(Arrays.asList("general_inter showed", "general_inter closed")));
        assertEquals("MAX", revenue.get(revenue.size() - 1).optString("ad_platform"));
        assertEquals("INTER", revenue.get(revenue.size() - 1).optString("ad_type"));
    }

    @Test
    public void rewardedFromMaxEarnsReward() {
        // Idling first lets the MAX SDK start, so the MAX unit serves the rewarded ad.
        idle();
        RewardedAdHelper helper = RewardedAdHelper.instance;
        helper.addListener(recorder);
        helper.load(activity);
        assertTrue(helper.isLoading());
        idle();
        assertTrue(helper.isReady());
        helper.show(activity);
        idle();
        assertTrue(events.containsAll(Arrays.asList("general_rewarded showed", "general_rewarded reward",
                "general_rewarded closed")));
        assertEquals("REWARDED", revenue.get(0).optString("ad_type"));
    }

    @Test
    public void levelWhoseUnitsAllFailFallsToNextLevel() {
        // The MAX SDK is not started yet: the MAX level fails and the AdMob level loads.
        RewardedAdHelper helper = RewardedAdHelper.instance;
        // No idle before load here, so the MAX SDK is still down when the load runs.
        helper.addListener(recorder);
        helper.load(activity);
        idle();
        assertTrue(helper.isReady());
        assertEquals(Collections.singletonList("general_rewarded loaded"),
                events.subList(events.size() - 1, events.size()));
        // A level failing and falling through is not reported as a load error.
        assertFalse(events.contains("general_rewarded loadError"));
        AdUnit shown = ValtaRaFacade.INSTANCE.showFullScreen(activity, "general_rewarded", null);
        assertEquals(activity.getString(R.string.admob_unlock_reward_all), shown.getValue());
        idle();
        assertTrue(events.contains("general_rewarded reward"));
    }

    @Test
    public void nativeHelperShowsMaxNativeInContainer() {
        idle();
        NativeAdHelper helper = NativeAdHelper.instance;
        // Nothing is loaded yet, so the first call returns null. The idle below completes a load,
        // and the second call then shows it.
        assertNull(helper.inflateAndLoad(container, activity));
        idle();
        Destroyable ad = helper.inflateAndLoad(container, activity);
        assertNotNull(ad);
        View shown = container.getChildAt(0);
        assertTrue(shown instanceof MaxNativeAdView);
        assertTrue(text(shown, R.id.adHeadline).contains(activity.getString(R.string.max_big_banner_native)));
        idle();
        assertEquals("NATIVE", revenue.get(0).optString("ad_type"));
        ad.destroy();
    }

    @Test
    public void nativeBannerAliasIsServedThroughItsDelegateWithBannerStyle() {
        // MAX not started: native_banner falls to general_native_banner, an alias of general_native.
        ValtaRaFacade.INSTANCE.register("general_native_banner", recorder);
        NativeBannerAdHelper.instance.load(activity);
        idle();
        assertEquals(Arrays.asList("general_native_banner started", "general_native_banner loaded"), events);
        assertTrue(ValtaRaFacade.INSTANCE.isAvailable("general_native_banner", null));
        Destroyable ad = NativeBannerAdHelper.instance.inflateAndLoad(container, activity);
        assertNotNull(ad);
        // The banner style's layout (no media view) holds the AdMob native ad.
        View shown = container.getChildAt(0);
        assertTrue(shown instanceof NativeAdView);
        assertTrue(text(shown, R.id.titleTV).contains(activity.getString(R.string.admob_native_page_banner_high)));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("AdMob", revenue.get(0).optString("ad_platform"));
    }

    @Test
    public void maxMrecShowsInContainer() {
        idle();
        ValtaRaFacade.INSTANCE.load(activity, "general_mrec", null);
        idle();
        assertNotNull(ValtaRaFacade.INSTANCE.showBanner(container, "general_mrec", null));
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
        // The MREC's 250 dp height in pixels, within 1 px.
        assertEquals(activity.getResources().getDisplayMetrics().density * 250,
                container.getChildAt(0).getLayoutParams().height, 1);
        idle();
        assertEquals("MREC", revenue.get(0).optString("ad_type"));
    }

    @Test
    public void bannersOfBothSourcesShowInContainer() {
        idle();
        // setup replaces the whole slot config with just these two banner slots.
        ValtaRaFacade.INSTANCE.setup(new AdConfig(Arrays.asList(slot("max_banner", 6, "max-banner", "MAX"),
                slot("admob_banner", 6, "admob-banner", "AdMob")), null, null), new DevConfig());
        ValtaRaFacade.INSTANCE.load(activity, "max_banner", null);
        ValtaRaFacade.INSTANCE.load(activity, "admob_banner", null);
        idle();
        assertNotNull(ValtaRaFacade.INSTANCE.showBanner(container, "max_banner", null));
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
        FrameLayout other = new FrameLayout(activity);
        assertNotNull(ValtaRaFacade.INSTANCE.showBanner(other, "admob_banner", null));
        assertTrue(other.getChildAt(0) instanceof AdView);
        idle();
        // One revenue event per banner shown.
        assertEquals(2, revenue.size());
    }

    @Test
    public void staleAdsAreDroppedFromTheQueue() {
        AppOpenAdHelper.instance.load(activity);
        idle();
        assertTrue(AppOpenAdHelper.instance.isReady());
        // After 51 minutes the queued ad counts as stale: isReady and show both refuse it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(51));
        assertFalse(AppOpenAdHelper.instance.isReady());
        assertFalse(AppOpenAdHelper.instance.show(activity));
    }

    @Test
    public void throttleReportsTheLoadOnceAndHoldsLowerUnitsWithinItsDelay() {
        // app_open uses the throttle gate (5 s): three units load, the slot reports loaded once.
        AppOpenAdHelper.instance.addListener(recorder);
        // Three units load, but the throttle lets the slot report loaded only once.
        AppOpenAdHelper.instance.load(activity);
        idle();
        // Six seconds outlasts the 5 s delay, so any held report would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("app_open started", "app_open loaded"), events);

        // The gate itself: a lower unit waits while a higher one loads, until the delay passes.
        AdRequestThrottle gate = new AdRequestThrottle(5000);
        // The callback counts delay expiries. It returns Unit because the throttle is written in
        // Kotlin.
        int[] timeouts = {0};
        gate.setCallback(() -> { timeouts[0]++; return kotlin.Unit.INSTANCE; });
        gate.reset();
        // The two units differ only in the third argument, 3 versus 1.
        AdUnit high = new AdUnit("AdMob", 2, 3, "high", false);
        AdUnit low = new AdUnit("AdMob", 2, 1, "low", false);
        // The lower unit may not report while the higher one is pending; the reverse is allowed.
        assertFalse(gate.canReportLoaded(low, Collections.singletonList(high)));
        assertTrue(gate.canReportLoaded(high, Collections.singletonList(low)));
        // reset restarts the 5 s delay; when it runs out, the callback fires once and the lower
        // unit may report.
        gate.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, timeouts[0]);
        assertTrue(gate.canReportLoaded(low, Collections.singletonList(high)));
    }

    /** A slot of one ad id of the type from the source. */
    private static AdPosition slot(String name, int type, String id, String source) {
        // One level holding one ad id.
        return new AdPosition(name, Collections.singletonList(Collections.singletonList(
                new AdId(type, id, 1, source, null, 16, null))), null, null, null, null, null, null, 252, null);
    }

    @Test
    public void topPriorityUnitsShareTheCacheShortfall() {
        // One ad kept, two units of the same top priority: one request, not one per unit.
        AdPosition pair = new AdPosition("pair", Collections.singletonList(Arrays.asList(
                new AdId(0, "inter-a", 1, "AdMob", null, 16, null), new AdId(0, "inter-b", 1, "AdMob", null, 16, null))),
                null, null, null, null, null, null, 252, null);
        // After one load and one show nothing is left, so the two top-priority units made one
        // request between them.
        ValtaRaFacade.INSTANCE.setup(new AdConfig(Collections.singletonList(pair), null, null), new DevConfig());
        ValtaRaFacade.INSTANCE.load(activity, "pair", null);
        idle();
        assertNotNull(ValtaRaFacade.INSTANCE.showFullScreen(activity, "pair", null));
        assertFalse(ValtaRaFacade.INSTANCE.isAvailable("pair", null));
    }

    @Test
    public void loadsReportOneOutcomeAndARefusedMaxLoadKeepsTheRunningOneRegistered() {
        idle();
        List<String> outcomes = new ArrayList<>();
        AdUnitListener listener = new AdUnitListener() {
            // Shows each loaded ad in the container so the test can reach the AdMob view below.
            @Override public void onLoaded(Ad ad) { outcomes.add("loaded"); ((ViewAd) ad).showIn(container); }
            @Override public void onLoadError(String oid, AdUnit adUnit, String errorMsg) { outcomes.add("failed"); }
        };
        // An AdMob banner that loaded, then fails a later refresh of its view.
        new BannerAdLoader("banner", new AdUnit("AdMob", 6, 1, "admob-banner", false), listener).load(activity);
        // The blank unit id makes the later refresh fail; the banner has already reported loaded,
        // so no second outcome follows.
        idle();
        AdView view = (AdView) container.getChildAt(0);
        view.setAdUnitId(" ");
        view.loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(Collections.singletonList("loaded"), outcomes);

        // A MAX load refused because the unit's load is still out leaves that load registered.
        AdIdRegistry.instance.register("max-inter");
        // The id was registered just before, as if its load were still out. This load is refused
        // and reported as failed, and the registration stays. It is removed afterwards because the
        // registry is a shared instance.
        new InterstitialAd("inter", new AdUnit("MAX", 0, 1, "max-inter", false), listener).load(activity);
        idle();
        assertEquals(Arrays.asList("loaded", "failed"), outcomes);
        assertTrue(AdIdRegistry.instance.isRegistered("max-inter"));
        AdIdRegistry.instance.unregister("max-inter");
    }

    @Test
    public void unknownSourceFailsAtOnceAndInvalidSlotsAreSkipped() {
        List<AdPosition> positions = new ArrayList<>();
        // An unknown source, a blank slot name and a blank id, plus "nat", which joins "nowhere"
        // in the mixed chain below.
        for (String[] p : new String[][]{{"nowhere", "0", "id", "Nope"}, {" ", "0", "id", "AdMob"},
                {"blank_id", "0", " ", "AdMob"}, {"nat", "4", "id", "AdMob"}}) {
            positions.add(slot(p[0], Integer.parseInt(p[1]), p[2], p[3]));
        }
        ValtaRaFacade.INSTANCE.setup(new AdConfig(positions, null,
                Collections.singletonMap("mixed", Arrays.asList("nowhere", "nat"))), new DevConfig());
        ValtaRaFacade.INSTANCE.register("nowhere", recorder);
        // A load from an unknown source is accepted but fails at once: started, then loadError.
        assertTrue(ValtaRaFacade.INSTANCE.load(activity, "nowhere", null));
        assertEquals(Arrays.asList("nowhere started", "nowhere loadError"), events);
        assertFalse(ValtaRaFacade.INSTANCE.load(activity, " ", null));
        // Slots with a blank name or a blank id are skipped, so load returns false.
        assertFalse(ValtaRaFacade.INSTANCE.load(activity, "blank_id", null));
        // A chain mixing full-screen and view slots is rejected.
        assertFalse(ValtaRaFacade.INSTANCE.load(activity, "mixed", null));
    }

    @Test
    public void listenerGivenToShowDetachesOnceTheLoadEnds() {
        // The listener is passed to load, so the show's events are not recorded.
        ValtaRaFacade.INSTANCE.load(activity, "app_open", recorder);
        idle();
        ValtaRaFacade.INSTANCE.showFullScreen(activity, "app_open", null);
        idle();
        assertEquals(Arrays.asList("app_open started", "app_open loaded"), events);
    }
}
