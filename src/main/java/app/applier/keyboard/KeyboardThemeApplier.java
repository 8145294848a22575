package app.applier.keyboard;

import theme.launcher.SetupWizardThemeLauncher;

/**
 * State 3 with a main or theme keyboard: its setup wizard, which makes it the input method, gets
 * the theme.
 */
public class KeyboardThemeApplier extends SetupWizardThemeLauncher {
}
