package app.ads7;

import adloader.AdLoader;

import adshower.AdShower;

public final class AdWrappersKt {

    // for a given ad shower, wrap it with the timing ad shower wrapper.
    public static final AdShower wrapShower(AdShower shower) {
        // Each call makes a new wrapper, so wrapping twice logs twice.
        return new TimedAdShower(shower);
    }

    // for a given ad loader, wrap it with the timing ad loader wrapper.
    public static final AdLoader wrapLoader(AdLoader loader) {
        // Each call makes a new wrapper around the given loader.
        return new TimedAdLoader(loader);
    }

}
