package ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads3.AdUnit;

import ads4.AdUnitListener;

import app.ads7.AdWrappersKt;

import adshower.AdShower;

import adloader.AdLoader2;

import loaders.NoSourceAd;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Process-wide holder of ad sources; the list is replaced as a whole by setSources and is not
 * synchronized.
 */
public final class AdSourceRegistry {
    public static final AdSourceRegistry INSTANCE;
    private static final ArrayList<AdSource> sources;

    private AdSourceRegistry() {
    }

    public AdLoader2 createAd(String oid,
                              AdUnit adUnit,
                              AdUnitListener adUnitListener) {

        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");

        // The first source whose name matches, ignoring case, wins; with no match a NoSourceAd
        // placeholder is returned instead of null.
        AdSource source = findSource(adUnit.getSource());

        if (source == null) {
            return new NoSourceAd("No Source", oid, adUnit, adUnitListener);
        }

        return AdWrappersKt.wrapLoader(source.createAd(oid, adUnit, adUnitListener));
    }

    /**
     * Unlike createAd, matching here is case-sensitive, and it tries every matching source until
     * one returns a non-null shower; it returns null if none does.
     */
    public AdShower createAdLoader(String oid,
                                   AdUnit adUnit,
                                   AdUnitListener adUnitListener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");

        Iterator<AdSource> iterator = sources.iterator();

        AdShower loader;

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            AdSource source = iterator.next();
            loader = null;

            if (!Intrinsics.areEqual(source.getName(), adUnit.getSource())) {
                continue;
            }
            AdShower created = source.createAdLoader(oid, adUnit, adUnitListener);
            if (created != null) {
                loader = AdWrappersKt.wrapShower(created);
            }
        } while (loader == null);

        return loader;
    }

    public void setSources(List<? extends AdSource> sources) {
        Intrinsics.checkNotNullParameter(sources, "sources");
        // Clears before copying, so passing the registry's own list would leave it empty.
        AdSourceRegistry.sources.clear();
        Iterator<? extends AdSource> iterator = sources.iterator();

        while (iterator.hasNext()) {
            AdSource it = iterator.next();
            AdSourceRegistry.sources.add(it);
        }
    }

    private final AdSource findSource(String namespace) {

        Iterator<AdSource> iterator = sources.iterator();
        Object element;
        boolean matches;

        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            AdSource it = (AdSource) element;
            matches = StringsKt.equals(it.getName(), namespace, true);
        } while (!matches);

        return (AdSource) element;
    }

    static {
        AdSourceRegistry registry = new AdSourceRegistry();
        INSTANCE = registry;
        sources = new ArrayList();
    }
}
