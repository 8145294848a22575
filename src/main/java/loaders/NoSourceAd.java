package loaders;

import android.app.Activity;

import ads4.AdUnitListener;
import app.ads3.AdUnit;
import app.loader.BaseAdLoader;

/**
 * Stands for a unit that no source can load: every load fails at once.
 */
public final class NoSourceAd extends BaseAdLoader {
    private final String source;

    public NoSourceAd(String source, String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
        this.source = source;
    }

    @Override
    public void loadAd(Activity activity) {
        super.loadAd(activity);
        reportFailure(source + ": cannot load " + getAdUnit());
    }
}
