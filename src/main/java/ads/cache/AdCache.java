package ads.cache;

import android.app.Activity;
import android.view.ViewGroup;

import ads4.AdEventListener;
import app.ads2.Ad;
import app.ads2.ViewAd;
import app.ads3.AdUnit;

/**
 * One ad slot (oid) as AdManager sees it. tryShow starts loading; findAdUnit shows a full-screen
 * ad and getEmbeddedAd shows a view ad in a container.
 */
public interface AdCache {
    String getOid();

    void addListener(AdEventListener listener);

    void removeListener(AdEventListener listener);

    boolean tryShow(Activity activity);

    Ad getLoadedAd();

    ViewAd getEmbeddedAd(ViewGroup viewGroup);

    AdUnit findAdUnit(Activity activity);

    boolean hasCache(String name);

    boolean isLoading(String source);

    boolean isFullscreen();

    void clear();
}
