package app.applier;

import android.content.Context;

/**
 * Hands the theme to the keyboard app in pkgName (apply) and back again (restore). The launchers
 * in theme/launcher do this as AdDisplayer's showAd and notifyShown. The base has no keyboard to
 * hand the theme to, so both do nothing.
 */
public abstract class ThemeApplier {

    public void apply(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
    }

    public void restore(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
    }
}
