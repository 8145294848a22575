package app.applier.keyboard;

import theme.launcher.PackageThemeLauncher;

/**
 * State 3 with a pre-installed keyboard: the keyboard app is launched with the theme.
 */
public class PreInstalledKeyboardThemeApplier extends PackageThemeLauncher {
}
