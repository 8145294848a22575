/*
 * Turns a parsed AdConfig into the list of AdCache objects the ad layer works with. parseConfig
 * first converts each AdPosition through convertPack, which in turn converts each AdId through
 * convertSource and drops invalid entries. It then adds a DelegateAdLoader for each ad share and a
 * ChainedAdCache for each ad chain, both resolved by oid against the list built so far. Invalid
 * positions and chains are skipped, and an error is logged only when ValtaRaSettings has debug
 * enabled.
 */
package valtara.config;

import android.util.Log;

import ads.cache.AdCache;
import ads.cache.ChainedAdCache;
import ads.cache.DelegateAdLoader;
import ads.cache.LevelAdLoader;
import app.ads3.AdConfig;
import app.ads3.AdId;
import app.ads3.AdPosition;
import app.ads3.AdUnit;
import app.ads3.FormatChecks;
import app.ads4.AdRequestThrottle;
import app.ads4.LoadGate;
import app.ads4.PriorityGate;
import app.ads4.UnlimitedGate;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 配置解析器 将 {@link AdConfig}，{@link AdPosition}，{@link AdId}
 * 转换为日常使用的 {@link AdCache}，{@link ChainedAdCache}，{@link DelegateAdLoader} 及
 * {@link AdUnit}， 并根据广告位的配置解析和初始化广告请求策略/间隔等等
 */
public final class ValtaRaConfigParser {

    /**
     * 将一个广告位的配置对象 {@link AdPosition} 转换为 {@link LevelAdLoader} 对象
     *
     * @param adPosition 广告位配置对象
     * @return {@link AdCache} 的派生类 {@link LevelAdLoader}；配置无效时返回 null
     */
    private static final AdCache convertPack(AdPosition adPosition) {
        Integer format = adPosition.getFormat();

        // pack stays null when the position lists no ads. Null inner lists and null ids are
        // dropped, and a level whose ids all fail conversion is still added, as an empty list.
        ArrayList<List<AdUnit>> pack = null;
        if (adPosition.getAds() != null) {
            pack = new ArrayList<>();
            for (List<AdId> sub : adPosition.getAds()) {
                if (sub != null) {
                    ArrayList<AdUnit> list = new ArrayList<>();
                    pack.add(list);
                    for (AdId adId : sub) {
                        if (adId != null) {
                            AdUnit adUnit = convertSource(adId, format);
                            if (adUnit != null) {
                                list.add(adUnit);
                            }
                        }
                    }
                }
            }
        }

        // Keeps only the non-empty levels, so a position whose levels are all empty ends up with
        // an empty copyPack and is rejected below.
        ArrayList<List<AdUnit>> copyPack = null;
        if (pack != null) {
            copyPack = new ArrayList<>();
            for (List<AdUnit> list : pack) {
                if (!list.isEmpty()) {
                    copyPack.add(list);
                }
            }
        }

        String oid = adPosition.getOid();
        boolean nameInvalid = oid == null || StringsKt.isBlank(oid);
        boolean packInvalid = copyPack == null || copyPack.isEmpty();
        boolean anyEmpty = false;
        if (copyPack != null) {
            Iterator<List<AdUnit>> iterator = copyPack.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                anyEmpty = anyEmpty || iterator.next().isEmpty();
            } while (true);
        }
        // A position is used only if it has a non-blank oid and at least one non-empty level.
        // Otherwise it falls through to the log and returns null.
        if (!nameInvalid && !packInvalid && !anyEmpty) {
            ArrayList<List<AdUnit>> packParsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(copyPack, 10));
            for (List<AdUnit> list : copyPack) {
                // 按优先级从高到低排序
                packParsed.add(CollectionsKt.sortedWith(list, new Comparator() {
                    @Override
                    public final int compare(Object a, Object b) {
                        // Compares b to a, so higher priority sorts first: priorities 1, 5, 3
                        // become 5, 3, 1. sortedWith returns a new list and keeps equal priorities
                        // in config order.
                        return ComparisonsKt.compareValues(((AdUnit) b).getPriority(), ((AdUnit) a).getPriority());
                    }
                }));
            }

            // The gate is chosen this way: load strategy 2 with a positive timeout gives an
            // AdRequestThrottle built from that timeout, and strategy 1 gives UnlimitedGate.
            // Anything else, including null, 0, or 2 with a null or non-positive timeout, gives
            // PriorityGate.
            LoadGate gate = null;
            Integer loadStrategy = adPosition.getLoadStrategy();
            if (loadStrategy != null) {
                int value = loadStrategy.intValue();
                if (value == 2 && adPosition.getTimeout() != null && adPosition.getTimeout() > 0) {
                    gate = new AdRequestThrottle(adPosition.getTimeout());
                }
            }

            if (gate == null) {
                gate = adPosition.getLoadStrategy() == null
                            || adPosition.getLoadStrategy() != 1
                        ? PriorityGate.INSTANCE
                        : UnlimitedGate.INSTANCE;
            }

            Integer count = adPosition.getCount();
            // Count defaults to 1 when absent and is raised to at least 1: null gives 1, 0 or -2
            // gives 1, and 3 gives 3.
            int countPerLevel = Math.max(count != null ? count.intValue() : 1, 1);
            // The full-screen flag comes from the first unit of the first level after sorting.
            // Both exist because at least one level is kept and every kept level is non-empty.
            boolean isFullScreen = FormatChecks.isFullScreenFormat(CollectionsKt.first(CollectionsKt.first(packParsed)).getFormat());

            // refill and scatterLoading are true only when the config value is exactly 1; null or
            // any other value gives false.
            return new LevelAdLoader(
                    adPosition.getOid(),
                    packParsed,
                    adPosition.getRefill() != null && adPosition.getRefill() == 1,
                    countPerLevel,
                    gate,
                    isFullScreen,
                    adPosition.getScatterLoading() != null && adPosition.getScatterLoading() == 1);
        }
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.e(ValtaRaSettings.INSTANCE.getTag(), adPosition + " config error, skipped");
        }
        return null;
    }

    /**
     * 将一个广告配置对象 {@link AdConfig} 转换为 {@link AdCache} 列表
     *
     * @param adConfig 广告配置对象
     */
    public static final List<AdCache> parseConfig(AdConfig adConfig) {
        // Throws if adConfig is null. A null or empty position list returns an empty list and
        // ignores shares and chains entirely.
        Intrinsics.checkNotNullParameter(adConfig, "<this>");

        if (adConfig.getAdPositions() != null && !adConfig.getAdPositions().isEmpty()) {
            ArrayList<AdCache> fullList = new ArrayList<>();

            for (AdPosition adPosition : adConfig.getAdPositions()) {
                // Null positions and positions rejected by convertPack are dropped, so the result
                // can hold fewer caches than the config has positions.
                AdCache localCache = adPosition != null ? convertPack(adPosition) : null;
                if (localCache != null) {
                    fullList.add(localCache);
                }
            }

            // Each share maps a new oid (the key) to an existing oid (the value). The lookup takes
            // the first cache in fullList with that oid, which may be a delegate added by an
            // earlier share. A missing target is skipped without logging.
            Map<String, String> adShares = adConfig.getAdShares();
            if (adShares != null) {
                for (Map.Entry<String, String> entry : adShares.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    Iterator<AdCache> flatIter = fullList.iterator();

                    AdCache target;
                    while (true) {
                        if (flatIter.hasNext()) {
                            AdCache cache = flatIter.next();
                            if (Intrinsics.areEqual(cache.getOid(), value)) {
                                target = cache;
                                break;
                            }
                            continue;
                        }
                        target = null;
                        break;
                    }

                    if (target != null) {
                        // The delegate takes its full-screen flag from the target cache.
                        fullList.add(new DelegateAdLoader(key, target, target.isFullscreen()));
                    }
                }
            }

            // Each chain maps a new oid to a list of oids. Each oid resolves to the first match in
            // fullList, which by now also holds shares and any chains added earlier in this loop.
            // Oids with no match are left out without a log.
            Map<String, List<String>> adChains = adConfig.getAdChains();
            if (adChains != null) {
                for (Map.Entry<String, List<String>> entry : adChains.entrySet()) {
                    String key = entry.getKey();
                    List<String> sourceOids = entry.getValue();

                    ArrayList<AdCache> selectedCaches = new ArrayList<>();
                    for (String oid : sourceOids) {
                        Iterator<AdCache> queueIter = fullList.iterator();

                        AdCache match;
                        while (true) {
                            if (queueIter.hasNext()) {
                                AdCache cache = queueIter.next();
                                if (Intrinsics.areEqual(cache.getOid(), oid)) {
                                    match = cache;
                                    break;
                                }
                                continue;
                            }
                            match = null;
                            break;
                        }

                        if (match != null) {
                            selectedCaches.add(match);
                        }
                    }

                    if (!selectedCaches.isEmpty()) {
                        // Every resolved cache must share the first one's full-screen flag; for
                        // example, a full-screen cache followed by a banner cache rejects the
                        // whole chain.
                        boolean isFullScreen = CollectionsKt.first(selectedCaches).isFullscreen();

                        boolean allMatch = true;
                        if (!selectedCaches.isEmpty()) {
                            for (AdCache item : selectedCaches) {
                                allMatch = allMatch && item.isFullscreen() == isFullScreen;
                            }
                        }

                        if (allMatch) {
                            // The chain stores the resolved oids in the given order, not the cache
                            // objects, and keeps any duplicates.
                            ArrayList<String> chainOids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedCaches, 10));
                            for (AdCache element : selectedCaches) {
                                chainOids.add(element.getOid());
                            }

                            fullList.add(new ChainedAdCache(key, chainOids, isFullScreen));
                        } else if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                            Log.e(ValtaRaSettings.INSTANCE.getTag(),
                                    key + " config error: " + sourceOids + " should ALL be fullscreen（or opposite）format, skipped");
                        }
                    } else if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                        Log.e(ValtaRaSettings.INSTANCE.getTag(),
                                key + " config error: " + sourceOids + " not available, skipped");
                    }
                }
            }
            // Returns the mutable list built here: positions first, then shares, then chains.
            return fullList;
        }

        return CollectionsKt.emptyList();
    }

    /**
     * 将单个广告源配置对象 {@link AdId} 转换为 {@link AdUnit} 对象。
     *
     * @param adId 单个广告源的配置信息。
     * @param adPositionFormat 广告位定义的默认广告类型，用于在 AdId 未指定时进行回退。
     * @return 转换后的 {@link AdUnit} 对象；若配置信息无效，则返回 null。
     */
    private static final AdUnit convertSource(AdId adId, Integer adPositionFormat) {
        // The id's own format takes precedence over the position's. For example, a null id format
        // with a position format of 3 gives 3, and if both are null the id is invalid.
        Integer format = adId.getFormat();
        if (format != null) {
            adPositionFormat = format;
        }

        String source = adId.getSource();
        boolean invalidSource = source == null || StringsKt.isBlank(source);
        boolean invalidPriority = adPositionFormat == null || adId.getPriority() == null;
        String value = adId.getValue();
        boolean invalidValue = value == null || StringsKt.isBlank(value);
        // Requires a non-blank source and value, a format from either level, and a priority.
        // refill is true only when the id's refill is exactly 1.
        if (!invalidSource && !invalidPriority && !invalidValue) {
            return new AdUnit(
                    adId.getSource(),
                    adPositionFormat,
                    adId.getPriority(),
                    adId.getValue(),
                    adId.getRefill() != null && adId.getRefill() == 1);
        }

        return null;
    }
}
