package app.ads8;

import android.content.Context;

import app.applier.ThemeApplier;

/**
 * Subclasses must implement launch; onRestore is an optional no-op hook. As a ThemeApplier,
 * apply is launch and restore is onRestore.
 */
public abstract class ThemeLauncher extends ThemeApplier {

    @Override
    public void apply(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        // apply is routed to launch, so ThemeApplier's store-page behaviour never runs for a
        // launcher.
        launch(context, pkgName, waSpecificTheme, tgSpecificTheme);
    }

    @Override
    public void restore(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        onRestore(context, pkgName, waSpecificTheme, tgSpecificTheme);
    }

    public abstract void launch(Context context, String pkgName,
            boolean waSpecificTheme, boolean tgSpecificTheme);

    /**
     * The default does nothing, so restore has no effect unless a subclass overrides onRestore.
     */
    public void onRestore(Context context, String pkgName,
            boolean waSpecificTheme, boolean tgSpecificTheme) {
    }

}
