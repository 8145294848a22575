package app.applier;

import android.content.Context;

import memory.ActivityLauncher;

/**
 * Hands the theme to the keyboard app in pkgName (apply) and back again (restore). The launchers
 * in theme/launcher do this as ThemeLauncher's launch and onRestore. The base is state 1, where
 * that keyboard is not installed: apply opens its store page so the user can get it, and restore
 * does nothing.
 */
public abstract class ThemeApplier {

    public void apply(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        // State 1 opens the keyboard's store page by package name. Both theme flags are ignored.
        ActivityLauncher.openUrl(context, "https://play.google.com/store/apps/details?id=" + pkgName);
    }

    public void restore(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
    }
}
