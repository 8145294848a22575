/*
 * Wraps an AdEventListener so it hears an AdCache's events only until the current load or show
 * finishes. Each event is forwarded to the wrapped listener first, then the wrapper may unregister
 * itself from the cache. It unregisters after a load error or a load, after a show or show failure
 * on non-fullscreen scenes, and after close on fullscreen scenes. FACTORY.create builds and
 * registers the wrapper in one step.
 */
package ads4;

import ads.cache.AdCache;

public final class AdSceneDelegate implements AdEventListener {

    public static final AdSceneDelegateFactory FACTORY = new AdSceneDelegateFactory();

    private final AdCache adScene;
    private final AdEventListener delegate;

    public AdSceneDelegate(AdCache adScene, AdEventListener delegate) {
        this.adScene = adScene;
        this.delegate = delegate;
    }

    @Override
    public void onLoadStarted(String oid) {
        this.delegate.onLoadStarted(oid);
    }

    @Override
    public void onLoadError(String oid, String errorMsg) {
        this.delegate.onLoadError(oid, errorMsg);
        this.adScene.removeListener(this);
    }

    @Override
    public void onLoaded(String oid) {
        this.delegate.onLoaded(oid);
        this.adScene.removeListener(this);
    }

    // Fullscreen scenes keep this listener registered until the ad is closed.
    @Override
    public void onShowed(String oid) {
        this.delegate.onShowed(oid);

        if (!this.adScene.isFullscreen()) {
            this.adScene.removeListener(this);
        }
    }

    @Override
    public void onShowFailed(String oid, String errorMsg) {
        this.delegate.onShowFailed(oid, errorMsg);

        if (!this.adScene.isFullscreen()) {
            this.adScene.removeListener(this);
        }
    }

    @Override
    public void onRewardEarned(String oid) {
        this.delegate.onRewardEarned(oid);
    }

    @Override
    public void onClosed(String oid) {
        this.delegate.onClosed(oid);

        if (this.adScene.isFullscreen()) {
            this.adScene.removeListener(this);
        }
    }

    public static final class AdSceneDelegateFactory {

        private AdSceneDelegateFactory() {}

        /**
         * The wrapper is not returned, so the caller can reach it only through the cache's
         * listener registration.
         */
        public void create(AdCache adScene, AdEventListener delegate) {
            adScene.addListener(new AdSceneDelegate(adScene, delegate));
        }
    }
}
