/*
 * Holds loaded ads in one LinkedList and hands them out highest priority first. Every query (size,
 * counts, pollBest) first purges ads past their freshness window and destroys any Destroyable
 * ones, so no result includes an ad that was stale at call time. add does no purge and no sort.
 * pollBest sorts by descending AdUnit priority before taking the head, and destroyAll releases and
 * empties everything.
 */
package app.ads2;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdQueue {
    private final LinkedList<Ad> ads = new LinkedList();

    /**
     * Counts ads whose AdUnit value equals id; Intrinsics.areEqual is null-safe equality. The
     * count < 0 check trips only if the int wraps past Integer.MAX_VALUE.
     */
    private final int countByAdUnitId(String id) {
        removeExpired();
        Iterable<Ad> iterable = ads;
        int count = 0;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return 0;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Ad) it.next()).getAdUnit().getValue(), id) && (count = count + 1) < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    /**
     * Same count as countByAdUnitId, but it matches the AdUnit source rather than its value.
     */
    private final int countByAdUnitName(String name) {
        removeExpired();
        Iterable<Ad> iterable = ads;
        int count = 0;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return 0;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Ad) it.next()).getAdUnit().getSource(), name) && (count = count + 1) < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    private final void sortByPriority() {
        // Sorting is skipped for 0 or 1 ads. The sort is stable, so ads of equal priority keep
        // insertion order and pollBest is first-in-first-out within a priority.
        if (ads.size() > 1) {
            CollectionsKt.sortWith(ads, new PriorityComparator());
        }
    }

    /**
     * Releases Destroyable ads before clearing; other ads are just dropped. No freshness purge
     * runs first, so stale ads are destroyed by this loop as well.
     */
    public final void destroyAll() {
        for (Ad ad : ads) {
            if (ad instanceof Destroyable) {
                ((Destroyable) ad).destroy();
            }
        }
        ads.clear();
    }

    /**
     * Counts fresh ads whose priority is at least the threshold: with priorities 1, 3 and 5 and
     * priority = 3, the result is 2.
     */
    public final int countAtLeast(int priority) {
        removeExpired();
        Iterable<Ad> iterable = ads;
        int count = 0;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return 0;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            if ((((Ad) it.next()).getAdUnit().getPriority() >= priority) && (count = count + 1) < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    public final int getSize() {
        removeExpired();
        return ads.size();
    }

    /**
     * Returns null when no fresh ad remains, because LinkedList.poll yields null on an empty list;
     * otherwise it removes and returns the highest-priority ad.
     */
    public final Ad pollBest() {
        removeExpired();
        sortByPriority();
        return ads.poll();
    }

    private final void removeExpired() {
        CollectionsKt.removeAll(ads, ExpiredPredicate.INSTANCE);
    }

    public final void add(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // There is no duplicate check, so adding the same ad twice makes it count and poll twice.
        ads.add(ad);
    }

    public final boolean hasAdUnitName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return countByAdUnitName(name) > 0;
    }

    public final boolean hasAdUnitId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return countByAdUnitId(id) > 0;
    }

    public final boolean hasAds() {
        return getSize() > 0;
    }

    // Matches ads that are no longer fresh.
    static final class ExpiredPredicate extends Lambda<Boolean> implements Function1<Ad, Boolean> {
        public static final ExpiredPredicate INSTANCE = new ExpiredPredicate();

        ExpiredPredicate() {
            super(1);
        }

        public final Boolean invoke(Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "it");
            boolean stale = !ad.isFresh();
            // A stale ad that holds resources releases them as it leaves the queue.
            if (stale && ad instanceof Destroyable) {
                ((Destroyable) ad).destroy();
            }
            return Boolean.valueOf(stale);
        }
    }

    // Orders ads by descending priority.
    public static final class PriorityComparator<T> implements Comparator {
        /**
         * The arguments are swapped so that higher priority sorts first: priorities 2 and 7 put 7
         * before 2.
         */
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((Ad) second).getAdUnit().getPriority(), ((Ad) first).getAdUnit().getPriority());
        }
    }
}
