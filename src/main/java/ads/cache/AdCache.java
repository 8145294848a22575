package ads.cache;

import android.app.Activity;
import android.view.ViewGroup;

import ads4.AdEventListener;
import app.ads2.Ad;
import app.ads2.ViewAd;
import app.ads3.AdUnit;

/**
 * One ad slot (oid) as AdManager sees it. load starts loading; showFullScreen shows a full-screen
 * ad and showInView shows a view ad in a container.
 */
public interface AdCache {
    String getOid();

    void addListener(AdEventListener listener);

    void removeListener(AdEventListener listener);

    /**
     * True when this call started a load.
     */
    boolean load(Activity activity);

    Ad getLoadedAd();

    ViewAd showInView(ViewGroup viewGroup);

    /**
     * Returns the AdUnit that was shown, or null when no ad was available to show.
     */
    AdUnit showFullScreen(Activity activity);

    boolean hasCache(String name);

    boolean isLoading(String source);

    boolean isFullscreen();

    void clear();
}
