package ads.cache;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import ads4.AdEventListener;
import app.ads2.Ad;
import app.ads2.ViewAd;
import app.ads3.AdUnit;

/**
 * A group of slots looked up through AdManager by oid: a load loads every member, a show takes the
 * first member holding an ad. Members' events are passed on to this group's listeners.
 */
public final class ChainedAdCache extends BaseAdCache {
    private final List<String> members;
    private final boolean fullscreen;
    /**
     * True once memberListener has been registered with the members, so later loads do not
     * register it again. clear resets it.
     */
    private boolean listening;

    /**
     * Member oids are dropped: every member event is reported under this group's oid.
     */
    private final AdEventListener memberListener = new AdEventListener() {
        @Override public void onLoadStarted(String oid) { notifyLoadStarted(); }
        @Override public void onLoadError(String oid, String errorMsg) { notifyLoadError(errorMsg); }
        @Override public void onShowFailed(String oid, String errorMsg) { notifyShowFailed(errorMsg); }
        @Override public void onLoaded(String oid) { notifyLoaded(); }
        @Override public void onShowed(String oid) { notifyShowed(); }
        @Override public void onRewardEarned(String oid) { notifyRewardEarned(); }
        @Override public void onClosed(String oid) { notifyClosed(); }
    };

    /**
     * The list is kept as given, not copied here.
     */
    public ChainedAdCache(String oid, List<String> members, boolean fullscreen) {
        super(oid);
        this.members = members;
        this.fullscreen = fullscreen;
    }

    /**
     * Members are tried in list order, so an earlier member wins when several hold an ad.
     */
    private String firstWithAd() {
        for (String oid : members) {
            if (AdManager.INSTANCE.hasAd(oid, null)) {
                return oid;
            }
        }
        return null;
    }

    @Override
    public boolean load(Activity activity) {
        setActivity(activity);
        boolean started = false;
        for (String oid : members) {
            if (!listening) {
                AdManager.INSTANCE.addListener(oid, memberListener);
            }
            // Every member is asked to load, even after one has started, because |= does not
            // short-circuit. The result is true if any member started.
            started |= AdManager.INSTANCE.load(activity, oid, null);
        }
        listening = true;
        return started;
    }

    @Override
    public Ad getLoadedAd() {
        String oid = firstWithAd();
        return oid == null ? null : AdManager.INSTANCE.getAd(oid);
    }

    @Override
    public ViewAd showInView(ViewGroup viewGroup) {
        String oid = firstWithAd();
        return oid == null ? null : AdManager.INSTANCE.showBanner(viewGroup, oid, null);
    }

    @Override
    public AdUnit showFullScreen(Activity activity) {
        String oid = firstWithAd();
        return oid == null ? null : AdManager.INSTANCE.showAd(activity, oid, null);
    }

    @Override
    public boolean hasCache(String name) {
        // Any member holding an ad for that name counts.
        for (String oid : members) {
            if (AdManager.INSTANCE.hasAd(oid, name)) return true;
        }
        return false;
    }

    @Override
    public boolean isLoading(String source) {
        for (String oid : members) {
            if (AdManager.INSTANCE.isLoading(oid, source)) return true;
        }
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void clear() {
        super.clear();
        // Only this group's listeners are dropped. The next load calls addListener on every member
        // again.
        listening = false;
    }
}
