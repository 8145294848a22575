package app.promo.stub;

import android.content.Context;

import app.applier.ThemeApplier;

/**
 * State 1, the keyboard not installed: apply opens its store page (ThemeApplier's apply), and
 * restore does nothing.
 */
public class StorePageThemeApplier extends ThemeApplier {

    @Override
    public void restore(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        // Nothing
    }

}
