package app.loader;

import android.app.Activity;
import android.util.Log;

import adloader.AdLoader;
import ads4.AdUnitListener;
import app.ads2.Ad;
import app.ads3.AdUnit;
import valtara.config.ValtaRaSettings;

/**
 * Base of the ad formats: load runs loadAd, which each format overrides (calling super first) to
 * send its request, then reports the loaded ad or the error. The slot's listener takes a load
 * failure as onLoadError.
 */
public abstract class BaseAdLoader implements AdLoader {
    private final String oid;
    private final AdUnit adUnit;
    private final AdUnitListener adUnitListener;

    public BaseAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        this.oid = oid;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitListener;
    }

    public final String getOid() {
        return oid;
    }

    public final AdUnit getAdUnit() {
        return adUnit;
    }

    @Override
    public String getName() {
        return oid;
    }

    @Override
    public AdUnit getInfo() {
        return adUnit;
    }

    @Override
    public void load(Activity activity) {
        loadAd(activity);
    }

    public void loadAd(Activity activity) {
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.v(ValtaRaSettings.INSTANCE.getTag(), oid + " load " + adUnit);
        }
    }

    protected void onLoaded(Ad ad) {
        adUnitListener.onLoaded(ad);
    }

    protected void onLoadFailed(String errorMsg) {
        adUnitListener.onLoadError(oid, adUnit, errorMsg);
    }

    protected final void reportSuccess(Ad ad) {
        onLoaded(ad);
    }

    protected final void reportFailure(String errorMsg) {
        onLoadFailed(errorMsg);
    }
}
