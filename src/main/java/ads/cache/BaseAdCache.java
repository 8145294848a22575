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
 * remove themselves while being notified. Each notify method raises the AdEventListener event of
 * its name.
 */
public abstract class BaseAdCache implements AdCache {
    private final String oid;
    /**
     * A listener can remove itself during a notify loop without a ConcurrentModificationException,
     * because each loop iterates the list as it stood when the loop began.
     */
    private final CopyOnWriteArrayList<AdEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Held weakly so the slot does not keep a finished Activity alive. getActivity returns null
     * once the Activity has been collected, or after clear.
     */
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
        // Each listener is kept once, so adding it again does not deliver events twice.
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
    protected final ActivityAd takeFullScreenAd() {
        return takeLoadedAd(ActivityAd.class);
    }

    /** Takes the next cached ad; one that is not a view ad is dropped. */
    protected final ViewAd takeViewAd() {
        return takeLoadedAd(ViewAd.class);
    }

    /**
     * The ad is cast only when it is of the requested type. Anything else gives null, and in debug
     * mode a non-null mismatch is logged.
     */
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

    protected final void notifyLoadStarted() {
        for (AdEventListener l : listeners) l.onLoadStarted(oid);
    }

    protected final void notifyLoaded() {
        // The hook runs before any listener, so subclass state is already updated when listeners
        // react.
        beforeNotifyLoaded();
        for (AdEventListener l : listeners) l.onLoaded(oid);
    }

    protected final void notifyLoadError(String errorMsg) {
        // As with loads, the subclass hook sees the failure before any listener does.
        beforeNotifyLoadError();
        for (AdEventListener l : listeners) l.onLoadError(oid, errorMsg);
    }

    protected final void notifyShowFailed(String errorMsg) {
        for (AdEventListener l : listeners) l.onShowFailed(oid, errorMsg);
    }

    protected final void notifyShowed() {
        for (AdEventListener l : listeners) l.onShowed(oid);
    }

    protected final void notifyClosed() {
        for (AdEventListener l : listeners) l.onClosed(oid);
    }

    protected final void notifyRewardEarned() {
        for (AdEventListener l : listeners) l.onRewardEarned(oid);
    }

    /** Called before listeners hear that a load round failed. */
    protected void beforeNotifyLoadError() {
    }

    /** Called before listeners hear that an ad is loaded. */
    protected void beforeNotifyLoaded() {
    }

    @Override
    public void clear() {
        // After clear the slot has no listeners and no activity, so listeners must be added again.
        listeners.clear();
        activity = null;
    }
}
