package app.applier.checkout;

import theme.launcher.PackageThemeLauncher;

/**
 * State 4, once checkout has answered: the keyboard app is launched with the theme.
 */
public class CheckoutThemeApplier extends PackageThemeLauncher {
}
