/*
 * Base for ads rendered inside a ViewGroup through showIn. destroy, which AdQueue calls on purge
 * or destroyAll, runs the subclass's releaseResources and then logs a verbose line when
 * ValtaRaSettings debug is on.
 */
package app.ads2;

import android.util.Log;
import android.view.ViewGroup;

import app.ads3.AdUnit;

import valtara.config.ValtaRaSettings;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewAd extends Ad implements Destroyable {
    protected abstract void releaseResources();

    public final void destroy() {
        releaseResources();
        if (ValtaRaSettings.INSTANCE.isDebugEnabled()) {
            Log.v(ValtaRaSettings.INSTANCE.getTag(), getOid() + " " + getAdUnit() + " destroyed");
        }
    }

    public abstract void showIn(ViewGroup viewGroup);

    public ViewAd(String oid, AdUnit adUnit) {
        super(oid, adUnit);
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
    }
}
