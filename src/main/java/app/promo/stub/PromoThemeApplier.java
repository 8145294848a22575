package app.promo.stub;

import theme.launcher.PackageThemeLauncher;

/**
 * State 2, the default keyboard older than its source asks for: the keyboard app is launched with
 * the theme.
 */
public class PromoThemeApplier extends PackageThemeLauncher {
}
