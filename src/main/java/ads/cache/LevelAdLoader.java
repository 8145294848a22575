package ads.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import valtara.config.ValtaRaSettings;
import ads.AdSourceRegistry;
import app.ads3.AdUnit;
import ads4.AdUnitListener;
import adloader.AdLoader;
import app.ads2.ActivityAd;
import app.ads2.Ad;
import app.ads2.AdQueue;
import app.ads2.ViewAd;
import adshower.AdShower;
import app.ads4.AdRequestThrottle;
import app.ads4.LoadGate;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Loads ad units level by level: a level's units are requested together, and the next level is
 * tried only while the cache is still short of countPerLevel.
 */
public final class LevelAdLoader extends BaseAdCache {

    private final List<List<AdUnit>> adUnitsLevels;
    private final boolean refillEnabled;
    private final int countPerLevel;
    private final LoadGate loadStrategy;
    private final boolean fullscreen;
    private final boolean scatter;

    private final AdQueue cache = new AdQueue();
    private int level;
    private ArrayList<AdUnit> loadingAds = new ArrayList<>();
    private boolean outcomeReported;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LevelAdLoader(String oid, List<? extends List<AdUnit>> adUnitsList, boolean refillEnabled, int countPerLevel, LoadGate loadStrategy, boolean fullscreen, boolean scatter) {
        super(oid);
        // Unchecked cast; the list is kept as given, not copied.
        this.adUnitsLevels = (List<List<AdUnit>>) adUnitsList;
        this.refillEnabled = refillEnabled;
        this.countPerLevel = countPerLevel;
        this.loadStrategy = loadStrategy;
        this.fullscreen = fullscreen;
        this.scatter = scatter;

        // Only a throttle strategy gets a timeout callback; any other LoadGate has no timeout path
        // here.
        if (loadStrategy instanceof AdRequestThrottle) {
            final class PriorityTimeoutCallback extends Lambda<Unit> implements Function0<Unit> {
                PriorityTimeoutCallback() {
                    super(0);
                }

                public void onTimeout() {
                    if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                        Log.i(ValtaRaSettings.INSTANCE.getTag(), oid + " priority first timeout");
                    }
                    // After the timeout, listeners are told only if no outcome has been reported
                    // yet and at least one ad is cached.
                    if (!outcomeReported && LevelAdLoader.this.hasCache(null)) {
                        LevelAdLoader.this.notifyLoaded();
                    }
                }

                @Override
                public Unit invoke() {
                    onTimeout();
                    return Unit.INSTANCE;
                }
            }
            ((AdRequestThrottle) loadStrategy).setCallback(new PriorityTimeoutCallback());
        }
    }

    // Units of the top priority are repeated until the cache holds countPerLevel ads of that
    // priority; the other units are added once unless already cached.
    private List<AdUnit> selectUnits(List<AdUnit> adUnits) {
        ArrayList<AdUnit> selectedUnits = new ArrayList<>();
        // The first unit's priority counts as the top priority, so the list must not be empty and
        // the highest priority should come first.
        int priority = adUnits.get(0).getPriority();
        List<AdUnit> highPriorities =
                adUnits.stream().filter((a) -> a.getPriority() == priority)
                        .collect(Collectors.toList());
        List<AdUnit> lowPriorities =
                adUnits.stream().filter((a) -> a.getPriority() != priority)
                        .collect(Collectors.toList());

        // The top-priority units take the shortfall in turn. With countPerLevel 3, one such ad
        // cached and two top units, each is added once, two requests in all.
        int shortfall = countPerLevel - cache.countAtLeast(priority);
        for (int i = 0; i < shortfall; i++) {
            selectedUnits.add(highPriorities.get(i % highPriorities.size()));
        }

        for (AdUnit lowPriority : lowPriorities) {
            // A low-priority unit is skipped if an ad with its id is already cached.
            if (!cache.hasAdUnitId(lowPriority.getValue())) {
                selectedUnits.add(lowPriority);
            }
        }
        return selectedUnits;
    }

    @Nullable
    private List<AdLoader> buildLoaders(boolean logSkip) {
        // Returns null, not an empty list, for every skip; callers treat null as "nothing to
        // start".
        if (isLoading(null)) {
            if (logSkip && ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.v(ValtaRaSettings.INSTANCE.getTag(), getOid() + " is loading, load skipped");
            }
            return null;
        }

        // Out-of-range levels give null instead of throwing, and are handled like an empty level.
        List<AdUnit> adUnits = CollectionsKt.getOrNull(adUnitsLevels, level);
        if (adUnits == null || adUnits.isEmpty()) {
            if (logSkip && ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.e(ValtaRaSettings.INSTANCE.getTag(), getOid() + " level " + level + " id configs is empty, SHOULD NOT BE HERE!");
            }
            return null;
        }

        List<AdUnit> selectedUnits = selectUnits(adUnits);
        if (selectedUnits.isEmpty()) {
            if (logSkip && ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.v(ValtaRaSettings.INSTANCE.getTag(), getOid() + " cache filled, load skipped");
            }
            return null;
        }

        ArrayList<AdLoader> loaders =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedUnits, 10));
        for (AdUnit selected : selectedUnits) {
            // Every loader reports to loadListener, which tracks loadingAds and moves between
            // levels.
            loaders.add(AdSourceRegistry.INSTANCE.createAdLoader(getOid(), selected, loadListener));
        }
        return loaders;
    }

    private void refillFor(AdUnit adUnit) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A level-wide refill wins; the single unit is refilled only when no level load could
        // start and the unit allows refill.
        if (refillEnabled && refillFromLevel(activity)) {
            return;
        }
        if (adUnit.getRefill()) {
            refillUnit(activity, adUnit);
        }
    }

    private boolean refillFromLevel(Activity activity) {
        List<AdLoader> adLoaders = buildLoaders(false);
        if (adLoaders == null) {
            return false;
        }
        if (adLoaders.isEmpty()) {
            return false;
        }

        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), getOid() + " --- refill scene ---");
        }

        startLoading(activity, adLoaders);
        return true;
    }

    private boolean refillUnit(Activity activity, AdUnit adUnit) {
        // Goes through selectUnits, so a top-priority unit may be requested several times to make
        // up the shortfall.
        List<AdUnit> adUnits = selectUnits(CollectionsKt.listOf(adUnit));
        ArrayList<AdLoader> loaders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adUnits, 10));
        for (AdUnit unit : adUnits) {
            loaders.add(AdSourceRegistry.INSTANCE.createAdLoader(getOid(), unit, loadListener));
        }

        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), getOid() + " --- refill " + adUnit + " ---");
        }

        // Every unit is marked as loading before any load starts, so callbacks that arrive during
        // load() already see it counted.
        for (AdLoader loader : loaders) {
            loadingAds.add(loader.getInfo());
        }

        for (AdLoader loader : loaders) {
            loader.load(activity);
        }
        return true;
    }

    private final AdUnitListener loadListener = new AdUnitListener() {
        // Once nothing is loading any more, moves on to the next level while the cache is short,
        // otherwise starts over from the first level.
        private void removeAndAdvance(AdUnit adUnit) {
            // Removes only the first matching entry, because the same unit can appear several
            // times when it was requested more than once.
            int index = -1;
            int i = 0;
            Iterator<AdUnit> it = loadingAds.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (Intrinsics.areEqual(it.next(), adUnit)) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index != -1) {
                loadingAds.remove(index);
            }

            // Moves on only when the last outstanding load has finished.
            if (LevelAdLoader.this.isLoading(null)) {
                return;
            }

            Activity activity = getActivity();
            // Going to the next level needs an activity, a cache below countPerLevel and a level
            // left to try; otherwise the level returns to 0.
            if (activity != null && cache
                    .getSize() < countPerLevel && level < adUnitsLevels.size() - 1) {
                level++;
                load(activity);
            } else {
                level = 0;
                if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                    Log.d(ValtaRaSettings.INSTANCE.getTag(), getOid() + " --- all loads completed, current cache size " + cache
                            .getSize() + " ---");
                }
            }
        }

        @Override
        public void onShowed(@NonNull String id, @NonNull AdUnit adUnit) {
            AdUnitListener.super.onShowed(id, adUnit);
            notifyShowed();
            refillFor(adUnit);
        }

        @Override
        public void onShowFailed(@NonNull String id, @NonNull AdUnit adUnit, @NonNull String error) {
            AdUnitListener.super.onShowFailed(id, adUnit, error);
            notifyShowFailed(error);
        }

        @Override
        public void onRewardEarned(@NonNull String id, @NonNull AdUnit adUnit) {
            AdUnitListener.super.onRewardEarned(id, adUnit);
            notifyRewardEarned();
        }

        @Override
        public void onClosed(@NonNull String id, @NonNull AdUnit adUnit) {
            AdUnitListener.super.onClosed(id, adUnit);
            notifyClosed();
            refillFor(adUnit);
        }

        @Override
        public void onLoadError(@NonNull String id, @NonNull AdUnit adUnit, @NonNull String error) {
            AdUnitListener.super.onLoadError(id, adUnit, error);
            removeAndAdvance(adUnit);
            // Once the round's outcome is reported, set by beforeNotifyLoadError() or
            // beforeNotifyLoaded() below, later load results are no longer reported.
            if (outcomeReported) {
                return;
            }
            if (!LevelAdLoader.this.isLoading(null)) {
                if (LevelAdLoader.this.hasCache(null)) {
                    notifyLoaded();
                } else {
                    notifyLoadError(error);
                }
            }
        }

        @Override
        public void onLoaded(@NonNull Ad ad) {
            AdUnitListener.super.onLoaded(ad);
            // Cached before removeAndAdvance, so the cache size check there counts this ad.
            cache.add(ad);
            removeAndAdvance(ad.getAdUnit());
            if (outcomeReported) {
                return;
            }
            if (LevelAdLoader.this.isLoading(null)) {
                // While other loads are still out, listeners are told early only if the strategy
                // allows it for this unit.
                if (loadStrategy.canReportLoaded(ad.getAdUnit(), loadingAds)) {
                    notifyLoaded();
                }
                return;
            }
            notifyLoaded();
        }
    };

    private void startLoading(Activity activity, List<? extends AdLoader> loaders) {
        // Setup runs only for a fresh round; loads at later levels keep the activity, the strategy
        // state and the outcomeReported flag.
        if (level == 0) {
            setActivity(activity);
            outcomeReported = false;
            loadStrategy.reset();
            notifyLoadStarted();
        }
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), getOid() + " --- start loading level " + level + ", scatter: " + scatter + " ---");
        }
        // All units are recorded first, so a load that finishes at once can't make isLoading false
        // while others are still queued.
        for (AdLoader loader : loaders) {
            loadingAds.add(loader.getInfo());
        }
        int index = 0;
        for (AdLoader adLoader : loaders) {
            // With scatter on, every load after the first is posted to the main thread separately.
            if (index != 0 && scatter) {
                // The posted loads run on later main-thread turns, after this method has returned.
                mainHandler.post(() -> {
                    adLoader.load(activity);
                });
            } else {
                adLoader.load(activity);
            }
            index++;
        }
    }

    @Override
    public boolean load(Activity activity) {
        List<AdLoader> adLoaders = buildLoaders(true);
        if (adLoaders == null) {
            return false;
        }
        startLoading(activity, adLoaders);
        return true;
    }

    @Override
    public void clear() {
        super.clear();
        cache.destroyAll();
    }

    @Override
    public boolean isLoading(String source) {
        // A null source means any load; otherwise it matches on the unit's source, not its value or
        // name.
        if (source == null) {
            return !loadingAds.isEmpty();
        }
        for (AdUnit adUnit : loadingAds) {
            if (Intrinsics.areEqual(adUnit.getSource(), source)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AdUnit showFullScreen(Activity activity) {
        ActivityAd ad = takeFullScreenAd();
        if (ad == null) {
            return null;
        }
        AdShower adShower = createAdShower(getOid(), ad.getAdUnit(), loadListener);
        if (adShower == null) {
            return null;
        }
        setActivity(activity);
        adShower.showAd(activity, ad);
        return ad.getAdUnit();
    }

    @Nullable
    @Override
    public Ad getLoadedAd() {
        // Removes the ad from the cache, so each cached ad is handed out only once.
        return cache.pollBest();
    }

    @Override
    public boolean hasCache(String name) {
        return name == null ? cache.hasAds() : cache.hasAdUnitName(name);
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    @Nullable
    @Override
    public ViewAd showInView(ViewGroup viewGroup) {
        ViewAd ad = takeViewAd();
        if (ad == null) {
            return null;
        }
        AdShower adShower = createAdShower(getOid(), ad.getAdUnit(), loadListener);
        if (adShower == null) {
            return null;
        }
        return adShower.showAdInView(viewGroup, ad);
    }

    @Override
    protected void beforeNotifyLoadError() {
        // Set when the round's failure or load is reported; it stays true until the next load from
        // level 0 resets it.
        outcomeReported = true;
    }

    @Override
    protected void beforeNotifyLoaded() {
        outcomeReported = true;
    }
}
