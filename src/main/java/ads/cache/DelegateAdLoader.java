package ads.cache;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import valtara.config.ValtaRaSettings;
import app.ads3.AdUnit;
import ads4.AdEventListener;
import ads4.AdUnitListener;
import app.ads2.ActivityAd;
import app.ads2.Ad;
import app.ads2.ViewAd;
import adshower.AdShower;

/**
 * Cache that holds no ads of its own: loads, cache checks and loaded ads all go through the
 * delegate, while shows use this cache's own oid and listener.
 */
public final class DelegateAdLoader extends BaseAdCache {

    private final AdCache delegate;
    private final boolean fullscreen;
    private final AdEventListener delegateListener;
    private final AdUnitListener showListener;

    public DelegateAdLoader(String oid, AdCache delegate, boolean fullscreen) {
        super(oid);
        // Events from the delegate are re-raised to this cache's listeners.
        this.delegateListener = new AdEventListener() {
            @Override
            public void onLoadError(String oid, String errorMsg) {
                DelegateAdLoader.this.notifyLoadError(errorMsg);
            }

            @Override
            public void onLoaded(String oid) {
                DelegateAdLoader.this.notifyLoaded();
            }

            @Override
            public void onLoadStarted(String oid) {
                DelegateAdLoader.this.notifyLoadStarted();
            }
        };
        // Passed to every shower this cache creates; a show or a close asks the delegate to load
        // again.
        this.showListener = new AdUnitListener() {
            @Override
            public void onShowFailed(String oid, AdUnit adUnit, String errorMsg) {
                AdUnitListener.super.onShowFailed(oid, adUnit, errorMsg);
                DelegateAdLoader.this.notifyShowFailed(errorMsg);
            }

            @Override
            public void onRewardEarned(String oid, AdUnit adUnit) {
                AdUnitListener.super.onRewardEarned(oid, adUnit);
                DelegateAdLoader.this.notifyRewardEarned();
            }

            @Override
            public void onShowed(String oid, AdUnit adUnit) {
                AdUnitListener.super.onShowed(oid, adUnit);
                DelegateAdLoader.this.notifyShowed();
                // Runs after listeners have been told of the show, so they see the event before
                // any new load starts.
                DelegateAdLoader.this.refill();
            }

            @Override
            public void onClosed(String oid, AdUnit adUnit) {
                AdUnitListener.super.onClosed(oid, adUnit);
                DelegateAdLoader.this.notifyClosed();
                DelegateAdLoader.this.refill();
            }
        };
        this.delegate = delegate;
        this.fullscreen = fullscreen;
        delegate.addListener(delegateListener);
    }

    /**
     * Does nothing until an ad has been shown through showFullScreen, because that is the only
     * place here that sets the activity.
     */
    private void refill() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), getOid() + " --- refill scene ---");
        }
        load(activity);
    }

    @Override
    public boolean load(Activity activity) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), getOid() + " load delegating to " + delegate.getOid());
        }
        return delegate.load(activity);
    }

    @Override
    public AdUnit showFullScreen(Activity activity) {
        ActivityAd ad = takeFullScreenAd();
        if (ad == null) {
            return null;
        }
        AdShower adShower = createAdShower(getOid(), ad.getAdUnit(), showListener);
        if (adShower == null) {
            return null;
        }
        setActivity(activity);
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), getOid() + " show ad from " + delegate.getOid());
        }
        adShower.showAd(activity, ad);
        return ad.getAdUnit();
    }

    @Override
    public Ad getLoadedAd() {
        Ad ad = delegate.getLoadedAd();
        if (ad == null) {
            return null;
        }
        // Tags the polled ad with this cache's oid before handing it out; a null from the delegate
        // is passed on untouched.
        ad.onDelegated(getOid());
        return ad;
    }

    @Override
    public ViewAd showInView(ViewGroup viewGroup) {
        ViewAd ad = takeViewAd();
        if (ad == null) {
            return null;
        }
        AdShower adShower = createAdShower(getOid(), ad.getAdUnit(), showListener);
        if (adShower == null) {
            return null;
        }
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.d(ValtaRaSettings.INSTANCE.getTag(), getOid() + " show ad from " + delegate.getOid());
        }
        return adShower.showAdInView(viewGroup, ad);
    }

    @Override
    public boolean isLoading(String source) {
        return delegate.isLoading(source);
    }

    @Override
    public boolean hasCache(String name) {
        return delegate.hasCache(name);
    }

    @Override
    public boolean isFullscreen() {
        // Reports the constructor's fullscreen flag rather than asking the delegate.
        return fullscreen;
    }
}
