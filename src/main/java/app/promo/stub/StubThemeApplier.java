package app.promo.stub;

import android.content.Context;

import app.applier.ThemeApplier;

public class StubThemeApplier extends ThemeApplier {

    @Override
    public void restore(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        // Nothing
    }

}
