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

public final class InterstitialAdPresenter implements AdShower {
    public static final ShownIdsRegistry COMPANION = new ShownIdsRegistry(null);

    /**
     * The set is static, so shown ids are shared across all presenters for the life of the
     * process; ArraySet is not thread-safe.
     */
    private static final ArraySet<String> shownIds = new ArraySet<>();
    private final String oid;
    private final AdUnit adUnit;
    private final AdUnitListener adUnitListener;

    public InterstitialAdPresenter(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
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
                InterstitialAdPresenter.COMPANION.markShown(InterstitialAdPresenter.getAdUnit(InterstitialAdPresenter.this).getValue());
                // Each callback reports the listener event of the same name.
                InterstitialAdPresenter.getAdUnitListener(InterstitialAdPresenter.this).onShowed(InterstitialAdPresenter.getOid(InterstitialAdPresenter.this), InterstitialAdPresenter.getAdUnit(InterstitialAdPresenter.this));
            }

            @Override
            public void onAdClosed() {
                InterstitialAdPresenter.COMPANION.unmarkShown(InterstitialAdPresenter.getAdUnit(InterstitialAdPresenter.this).getValue());
                InterstitialAdPresenter.getAdUnitListener(InterstitialAdPresenter.this).onClosed(InterstitialAdPresenter.getOid(InterstitialAdPresenter.this), InterstitialAdPresenter.getAdUnit(InterstitialAdPresenter.this));
            }

            @Override
            public void onRewardEarned() {
                InterstitialAdPresenter.getAdUnitListener(InterstitialAdPresenter.this).onRewardEarned(InterstitialAdPresenter.getOid(InterstitialAdPresenter.this), InterstitialAdPresenter.getAdUnit(InterstitialAdPresenter.this));
            }

            @Override
            public void onAdFailedToShow(String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                InterstitialAdPresenter.getAdUnitListener(InterstitialAdPresenter.this).onShowFailed(InterstitialAdPresenter.getOid(InterstitialAdPresenter.this), InterstitialAdPresenter.getAdUnit(InterstitialAdPresenter.this), errorMsg);
            }
        });
        // Always reports true once show() is called, even if onAdFailedToShow fires later.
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
         * Returns false when the id was already marked, since a set holds each id once.
         */
        public final boolean markShown(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return InterstitialAdPresenter.getShownIds().add(id);
        }

        public final boolean isShown(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return InterstitialAdPresenter.getShownIds().contains(id);
        }

        public final boolean unmarkShown(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return InterstitialAdPresenter.getShownIds().remove(id);
        }

        /**
         * The marker parameter is ignored; this constructor exists only to build COMPANION.
         */
        public ShownIdsRegistry(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessors let the anonymous callback read instance fields through an explicit
     * instance reference.
     */
    public static final AdUnit getAdUnit(InterstitialAdPresenter presenter) {
        return presenter.adUnit;
    }

    public static final AdUnitListener getAdUnitListener(InterstitialAdPresenter presenter) {
        return presenter.adUnitListener;
    }

    public static final String getOid(InterstitialAdPresenter presenter) {
        return presenter.oid;
    }

    public static final ArraySet getShownIds() {
        return shownIds;
    }
}
