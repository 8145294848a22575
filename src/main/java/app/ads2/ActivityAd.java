/*
 * Base for ads shown through an Activity: it adds an abstract show(activity, callback) to Ad and
 * keeps the underlying ad object, after null-checking all three constructor arguments.
 */
package app.ads2;

import android.app.Activity;

import app.ads3.AdUnit;

import ads4.AdCallback;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityAd extends Ad {
    private final Object adObject;

    public abstract void show(Activity activity, AdCallback adCallback);

    public ActivityAd(Object ad, String oid, AdUnit adUnit) {
        super(oid, adUnit);
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        this.adObject = ad;
    }
}
