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
    private static final ArrayList<AdCache> adConfigs = new ArrayList<>();

    private AdManager() {

    }

    /**
     * Returns the first cache with a matching oid, so later duplicates are never reached; a miss
     * returns null and logs only in debug mode.
     */
    private AdCache findConfig(String oid) {
        AdCache config = null;
        for (AdCache c : adConfigs) {
            if (Intrinsics.areEqual(c.getOid(), oid)) {
                config = c;
                break;
            }
        }
        if (config == null) {
            if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
                Log.w(ValtaRaSettings.INSTANCE.getTag(), "no config for " + oid);
            }
        }
        return config;
    }

    public void addListener(String oid, AdEventListener listener) {
        AdCache config = findConfig(oid);
        if (config == null) {
            return;
        }
        config.addListener(listener);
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
        AdCache config = findConfig(oid);
        if (config == null) {
            return false;
        }
        return config.hasCache(adUnitName);
    }

    /**
     * Reports whether a load is running, matched by the id's source.
     */
    public boolean isLoading(String oid, String id) {
        AdCache config = findConfig(oid);
        if (config == null) {
            return false;
        }
        return config.isLoading(id);
    }

    public boolean load(Activity activity, String oid, AdEventListener listener) {
        AdCache config = findConfig(oid);
        if (config == null) {
            return false;
        }
        // A listener given here is attached through the scene delegate factory before the call,
        // not added with addListener.
        if (listener != null) {
            AdSceneDelegate.FACTORY.create(config, listener);
        }
        return config.load(activity);
    }

    @Nullable
    public Ad getAd(String oid) {
        AdCache config = findConfig(oid);
        if (config == null) {
            return null;
        }
        return config.getLoadedAd();
    }

    public void removeListener(String oid, AdEventListener listener) {
        AdCache config = findConfig(oid);
        if (config == null) {
            return;
        }
        config.removeListener(listener);
    }

    public void setConfig(AdConfig config) {
        // Old caches are cleared before the list is emptied, so their cached ads are destroyed
        // before being dropped.
        Iterator<AdCache> it = adConfigs.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            it.next().clear();
        }
        adConfigs.clear();
        // A null config leaves no caches, so every later lookup misses.
        if (config == null) {
            return;
        }
        adConfigs.addAll(ValtaRaConfigParser.parseConfig(config));
    }

    @Nullable
    public ViewAd showBanner(ViewGroup viewGroup, String oid, AdEventListener listener) {
        AdCache config = findConfig(oid);
        if (config == null) {
            return null;
        }
        if (listener != null) {
            AdSceneDelegate.FACTORY.create(config, listener);
        }
        return config.showInView(viewGroup);
    }

    @Nullable
    public AdUnit showAd(Activity activity, String oid, AdEventListener listener) {
        AdCache config = findConfig(oid);
        if (config == null) {
            return null;
        }
        if (listener != null) {
            AdSceneDelegate.FACTORY.create(config, listener);
        }
        return config.showFullScreen(activity);
    }
}
