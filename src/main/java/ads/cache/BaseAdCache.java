package ads.cache;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdSourceRegistry;
import ads4.AdEventListener;
import ads4.AdUnitListener;
import adshower.AdShower;
import app.ads2.ActivityAd;
import app.ads2.Ad;
import app.ads2.ViewAd;
import app.ads3.AdUnit;
import valtara.config.ValtaRaSettings;

/**
 * Listeners, the activity of the last load (weakly held) and the events of a slot. Listeners may
 * remove themselves while being notified. The notify methods raise these AdEventListener events:
 * opened = load started, closed = loaded, showFailed = load error, loadFailed = show failed,
 * clicked = showed, loaded = closed, rewarded = reward earned.
 */
public abstract class BaseAdCache implements AdCache {
    private final String oid;
    private final CopyOnWriteArrayList<AdEventListener> listeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> activity;

    protected BaseAdCache(String oid) {
        this.oid = oid;
    }

    @Override
    public final String getOid() {
        return oid;
    }

    @Override
    public final void addListener(AdEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public final void removeListener(AdEventListener listener) {
        listeners.remove(listener);
    }

    protected final Activity getActivity() {
        return activity != null ? activity.get() : null;
    }

    protected final void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    protected final AdShower createAdShower(String oid, AdUnit adUnit, AdUnitListener listener) {
        return AdSourceRegistry.INSTANCE.createAdShower(oid, adUnit, listener);
    }

    /** Takes the next cached ad; one that is not full-screen is dropped. */
    protected final ActivityAd getEmbeddedAdAsFullscreen() {
        return takeLoadedAd(ActivityAd.class);
    }

    /** Takes the next cached ad; one that is not a view ad is dropped. */
    protected final ViewAd getFullscreenAd() {
        return takeLoadedAd(ViewAd.class);
    }

    private <T extends Ad> T takeLoadedAd(Class<T> type) {
        Ad ad = getLoadedAd();
        if (type.isInstance(ad)) {
            return type.cast(ad);
        }
        if (ad != null && ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.w(ValtaRaSettings.INSTANCE.getTag(), oid + " " + ad + " does not fit this show, dropped");
        }
        return null;
    }

    protected final void notifyOpened() {
        for (AdEventListener l : listeners) l.onLoadStarted(oid);
    }

    protected final void notifyClosed() {
        onClosed();
        for (AdEventListener l : listeners) l.onLoaded(oid);
    }

    protected final void notifyShowFailed(String errorMsg) {
        onShowFailed();
        for (AdEventListener l : listeners) l.onLoadError(oid, errorMsg);
    }

    protected final void notifyLoadFailed(String errorMsg) {
        for (AdEventListener l : listeners) l.onShowFailed(oid, errorMsg);
    }

    protected final void notifyClicked() {
        for (AdEventListener l : listeners) l.onShowed(oid);
    }

    protected final void notifyLoaded() {
        for (AdEventListener l : listeners) l.onClosed(oid);
    }

    protected final void notifyRewarded() {
        for (AdEventListener l : listeners) l.onRewardEarned(oid);
    }

    /** Called before listeners hear that a load round failed. */
    protected void onShowFailed() {
    }

    /** Called before listeners hear that an ad is loaded. */
    protected void onClosed() {
    }

    @Override
    public void clear() {
        listeners.clear();
        activity = null;
    }
}
