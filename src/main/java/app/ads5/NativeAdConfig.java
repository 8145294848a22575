/*
 * Immutable holder of the per-oid native view factories and an optional revenue callback, read by
 * AdFactory when it is constructed and when it builds native loaders.
 */
package app.ads5;

import app.ui.ids.AdViewFactory;

import com.applovin.mediation.MaxAd;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdConfig {
    private final Map<String, AdViewFactory> viewFactories;
    private final Function2<String, MaxAd, Unit> revenueListener;

    public NativeAdConfig(@org.jetbrains.annotations.NotNull()
    Map<String, ? extends AdViewFactory> viewFactories, @org.jetbrains.annotations.Nullable()
    Function2<? super String, ? super MaxAd, Unit> revenueListener) {
        // The casts only narrow the wildcard generic types to exact ones, and the same map and
        // function objects are stored.
        this.viewFactories = (Map<String, AdViewFactory>) viewFactories;
        this.revenueListener = (Function2<String, MaxAd, Unit>) revenueListener;
    }

    @org.jetbrains.annotations.NotNull()
    public final Map<String, AdViewFactory> getViewFactories() {
        return viewFactories;
    }

    @org.jetbrains.annotations.Nullable()
    public final Function2<String, MaxAd, Unit> getRevenueListener() {
        return revenueListener;
    }
}
