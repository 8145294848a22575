package ads.cache;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import valtara.config.ValtaRaConfigParser;
import valtara.config.ValtaRaSettings;
import app.ads3.AdConfig;
import app.ads3.AdUnit;
import ads4.AdEventListener;
import ads4.AdSceneDelegate;
import app.ads2.Ad;
import app.ads2.ViewAd;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Singleton that sends calls by oid to the caches built from the current AdConfig.
 */
public final class AdManager {

    public static final AdManager INSTANCE = new AdManager();

    /**
     * Static and unsynchronized; it is replaced as a whole by setConfig.
     */
    private static final ArrayList<AdCache> caches = new ArrayList<>();

    private AdManager() {

    }

    /**
     * Returns the first cache with a matching oid, so later duplicates are never reached; a miss
     * returns null and logs only in debug mode.
     */
    private AdCache findCache(String oid) {
        AdCache cache = null;
        for (AdCache c : caches) {
            if (Intrinsics.areEqual(c.getOid(), oid)) {
                cache = c;
                break;
            }
        }
        if (cache == null) {
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.w(ValtaRaSettings.INSTANCE.getTag(), "no config for " + oid);
            }
        }
        return cache;
    }

    public void addListener(String oid, AdEventListener listener) {
        AdCache cache = findCache(oid);
        if (cache == null) {
            return;
        }
        cache.addListener(listener);
    }

    @Nullable
    public ViewAd getBanner(String oid) {
        // Polls the cache, so an ad that isn't a ViewAd is still taken out of it and then dropped.
        Ad ad = getAd(oid);
        if (ad == null) {
            return null;
        }
        if (ad instanceof ViewAd) {
            return (ViewAd) ad;
        }
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.w(ValtaRaSettings.INSTANCE.getTag(), "ads from " + oid + " should be shown with show()");
        }
        return null;
    }

    public boolean hasAd(String oid, String adUnitName) {
        AdCache cache = findCache(oid);
        if (cache == null) {
            return false;
        }
        return cache.hasCache(adUnitName);
    }

    /**
     * Reports whether a load is running, matched by source.
     */
    public boolean isLoading(String oid, String source) {
        AdCache cache = findCache(oid);
        if (cache == null) {
            return false;
        }
        return cache.isLoading(source);
    }

    public boolean load(Activity activity, String oid, AdEventListener listener) {
        AdCache cache = findCache(oid);
        if (cache == null) {
            return false;
        }
        // A listener given here is attached through the scene delegate factory before the call,
        // not added with addListener.
        if (listener != null) {
            AdSceneDelegate.FACTORY.create(cache, listener);
        }
        return cache.load(activity);
    }

    @Nullable
    public Ad getAd(String oid) {
        AdCache cache = findCache(oid);
        if (cache == null) {
            return null;
        }
        return cache.getLoadedAd();
    }

    public void removeListener(String oid, AdEventListener listener) {
        AdCache cache = findCache(oid);
        if (cache == null) {
            return;
        }
        cache.removeListener(listener);
    }

    public void setConfig(AdConfig config) {
        // Old caches are cleared before the list is emptied, so their cached ads are destroyed
        // before being dropped.
        Iterator<AdCache> it = caches.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            it.next().clear();
        }
        caches.clear();
        // A null config leaves no caches, so every later lookup misses.
        if (config == null) {
            return;
        }
        caches.addAll(ValtaRaConfigParser.parseConfig(config));
    }

    @Nullable
    public ViewAd showBanner(ViewGroup viewGroup, String oid, AdEventListener listener) {
        AdCache cache = findCache(oid);
        if (cache == null) {
            return null;
        }
        if (listener != null) {
            AdSceneDelegate.FACTORY.create(cache, listener);
        }
        return cache.showInView(viewGroup);
    }

    @Nullable
    public AdUnit showAd(Activity activity, String oid, AdEventListener listener) {
        AdCache cache = findCache(oid);
        if (cache == null) {
            return null;
        }
        if (listener != null) {
            AdSceneDelegate.FACTORY.create(cache, listener);
        }
        return cache.showFullScreen(activity);
    }
}
