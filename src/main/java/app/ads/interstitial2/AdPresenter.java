/*
 * Shows full-screen and in-view ads and relays their lifecycle to an AdUnitListener, tagging every
 * event with this presenter's oid and AdUnit. For full-screen ads the AdCallback passed to
 * ActivityAd.show records the unit's value in a static set through COMPANION, so every presenter
 * in the process shares one record of which units are on screen. The anonymous callback reaches
 * the presenter's fields through the static getters at the bottom of the class.
 */
package app.ads.interstitial2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

import app.ads2.ActivityAd;
import app.ads2.ViewAd;
import app.ads3.AdUnit;
import adshower.AdShower;
import ads4.AdCallback;
import ads4.AdUnitListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdPresenter implements AdShower {
    /**
     * The only registry instance. It is created through the marker constructor because the
     * no-argument one is private. Its methods all read and write the static shownIds set.
     */
    public static final ShownIdsRegistry COMPANION = new ShownIdsRegistry(null);

    /**
     * Keyed by AdUnit.getValue(). Because it is a set, two presenters whose units share a value
     * share one entry, and a close from either removes it for both.
     */
    private static final ArraySet<String> shownIds = new ArraySet<>();
    private final String oid;
    private final AdUnit adUnit;
    private final AdUnitListener adUnitListener;

    public AdPresenter(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");

        this.oid = oid;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitListener;
    }

    @Override
    public boolean showAd(Activity activity, ActivityAd ad) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.show(activity, new AdCallback() {
            @Override
            public void onAdShowed() {
                // The id is recorded when the ad is shown and removed again in onAdClosed, so
                // isShown holds only between those two callbacks.
                AdPresenter.COMPANION.markShown(AdPresenter.getAdUnit(AdPresenter.this).getValue());
                // Each callback reports the listener event of the same name.
                AdPresenter.getAdUnitListener(AdPresenter.this).onShowed(AdPresenter.getOid(AdPresenter.this), AdPresenter.getAdUnit(AdPresenter.this));
            }

            @Override
            public void onAdClosed() {
                AdPresenter.COMPANION.unmarkShown(AdPresenter.getAdUnit(AdPresenter.this).getValue());
                AdPresenter.getAdUnitListener(AdPresenter.this).onClosed(AdPresenter.getOid(AdPresenter.this), AdPresenter.getAdUnit(AdPresenter.this));
            }

            @Override
            public void onRewardEarned() {
                // Rewards only notify the listener; the shown registry is not touched.
                AdPresenter.getAdUnitListener(AdPresenter.this).onRewardEarned(AdPresenter.getOid(AdPresenter.this), AdPresenter.getAdUnit(AdPresenter.this));
            }

            @Override
            public void onAdFailedToShow(String errorMsg) {
                // No markShown happened for a failed show, so the registry stays as it was and
                // isShown remains false for this unit.
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                AdPresenter.getAdUnitListener(AdPresenter.this).onShowFailed(AdPresenter.getOid(AdPresenter.this), AdPresenter.getAdUnit(AdPresenter.this), errorMsg);
            }
        });
        return true;
    }

    @Override
    public ViewAd showAdInView(ViewGroup viewGroup, ViewAd ad) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.showIn(viewGroup);
        // The listener is told the ad showed as soon as the view ad is attached.
        this.adUnitListener.onShowed(this.oid, this.adUnit);
        return ad;
    }

    public static final class ShownIdsRegistry {
        private ShownIdsRegistry() {}

        /**
         * Returns true only when the id was not already present. For example, marking "a" twice
         * returns true and then false.
         */
        public final boolean markShown(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return AdPresenter.getShownIds().add(id);
        }

        public final boolean isShown(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return AdPresenter.getShownIds().contains(id);
        }

        /**
         * Returns false when the id was absent, for example a close with no matching onAdShowed.
         */
        public final boolean unmarkShown(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return AdPresenter.getShownIds().remove(id);
        }

        /**
         * Ignores the marker and exists only so the static field can call the private constructor
         * with null.
         */
        public ShownIdsRegistry(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessors that let the anonymous AdCallback read this presenter's private fields
     * through AdPresenter.this.
     */
    public static final AdUnit getAdUnit(AdPresenter presenter) {
        return presenter.adUnit;
    }

    public static final AdUnitListener getAdUnitListener(AdPresenter presenter) {
        return presenter.adUnitListener;
    }

    public static final String getOid(AdPresenter presenter) {
        return presenter.oid;
    }

    public static final ArraySet getShownIds() {
        return shownIds;
    }
}
