package app.ads8;

import android.content.Context;

import app.applier.ThemeApplier;

/**
 * Subclasses must implement showAd; notifyShown is an optional no-op hook. As a ThemeApplier,
 * apply is showAd and restore is notifyShown.
 */
public abstract class AdDisplayer extends ThemeApplier {

    @Override
    public void apply(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        showAd(context, pkgName, waSpecificTheme, tgSpecificTheme);
    }

    @Override
    public void restore(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        notifyShown(context, pkgName, waSpecificTheme, tgSpecificTheme);
    }

    public abstract void showAd(Context context, String pkgName,
            boolean waSpecificTheme, boolean tgSpecificTheme);

    public void notifyShown(Context context, String pkgName,
            boolean waSpecificTheme, boolean tgSpecificTheme) {
    }

}
