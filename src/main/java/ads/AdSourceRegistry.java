/*
 * Keeps one process-wide list of ad sources and routes loader and shower creation to the source
 * whose name matches the ad unit's source. setSources replaces the list contents, so it must run
 * before either factory can find anything. With an empty list or no matching name, createAdLoader
 * falls back to a NoSourceAd placeholder and createAdShower returns null. Whatever a matching
 * source builds passes through the AdWrappersKt wrappers before being returned.
 */
package ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads3.AdUnit;

import ads4.AdUnitListener;

import app.ads7.AdWrappersKt;

import adshower.AdShower;

import adloader.AdLoader;

import loaders.NoSourceAd;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class AdSourceRegistry {
    public static final AdSourceRegistry INSTANCE;
    /**
     * Starts empty and is filled only by setSources; both factory methods scan it in insertion
     * order.
     */
    private static final ArrayList<AdSource> sources;

    private AdSourceRegistry() {
    }

    public AdLoader createAdLoader(String oid,
                              AdUnit adUnit,
                              AdUnitListener adUnitListener) {

        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");

        // findSource ignores case and takes the first match, so a unit whose source is "Demo"
        // finds a source named "demo". If two sources share a name apart from case, only the
        // earlier one is ever used here.
        AdSource source = findSource(adUnit.getSource());

        // An unknown or absent source name still yields a loader object rather than null.
        if (source == null) {
            return new NoSourceAd("No Source", oid, adUnit, adUnitListener);
        }

        return AdWrappersKt.wrapLoader(source.createAdLoader(oid, adUnit, adUnitListener));
    }

    /**
     * Unlike createAdLoader, matching here is case-sensitive, and it tries every matching source
     * until one returns a non-null shower; it returns null if none does.
     */
    public AdShower createAdShower(String oid,
                                   AdUnit adUnit,
                                   AdUnitListener adUnitListener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");

        Iterator<AdSource> iterator = sources.iterator();

        AdShower shower;

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            AdSource source = iterator.next();
            // Reset on each pass, so a skipped or failing source leaves it null and the loop moves
            // on to the next source.
            shower = null;

            // Intrinsics.areEqual is null-aware, so a source whose name is null matches a unit
            // whose source is null.
            if (!Intrinsics.areEqual(source.getName(), adUnit.getSource())) {
                continue;
            }
            AdShower created = source.createAdShower(oid, adUnit, adUnitListener);
            if (created != null) {
                shower = AdWrappersKt.wrapShower(created);
            }
        } while (shower == null);

        return shower;
    }

    public void setSources(List<? extends AdSource> sources) {
        Intrinsics.checkNotNullParameter(sources, "sources");
        // Clearing first makes each call a replacement rather than an append; passing an empty
        // list removes every source.
        AdSourceRegistry.sources.clear();
        Iterator<? extends AdSource> iterator = sources.iterator();

        while (iterator.hasNext()) {
            AdSource it = iterator.next();
            AdSourceRegistry.sources.add(it);
        }
    }

    /**
     * Linear scan that returns the first source whose name equals the argument ignoring case, or
     * null once the list is exhausted.
     */
    private final AdSource findSource(String name) {

        Iterator<AdSource> iterator = sources.iterator();
        AdSource element;
        boolean matches;

        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            // Kotlin's equals with ignoreCase true also treats two nulls as equal.
            matches = StringsKt.equals(element.getName(), name, true);
        } while (!matches);

        return element;
    }

    static {
        // Eager singleton, built when the class is loaded.
        INSTANCE = new AdSourceRegistry();
        sources = new ArrayList();
    }
}
