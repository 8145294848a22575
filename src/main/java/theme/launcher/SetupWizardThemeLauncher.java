/*
 * Starts the host package's setup-wizard activity through an intent with an explicit package,
 * action and default category, passing the theme's package and display name as extras. Any
 * Exception, such as no matching activity, is caught and printed, so launch does not propagate it.
 */
package theme.launcher;

import android.content.Context;
import android.content.Intent;

import app.ads8.ThemeLauncher;
import com.kikatech.theme.R;

/**
 * SetupWizardThemeLauncher: opens the third-party host's setup wizard through the Setup Wizard
 * intent.
 */
public class SetupWizardThemeLauncher extends ThemeLauncher {

    private void launchSetupWizard(Context context, String targetPkgName) {
        try {
            Intent intent = new Intent();
            // Setting the package limits resolution to the target app, so only its activity can
            // answer the action.
            intent.setPackage(targetPkgName);
            intent.setAction("com.kikatech.keyboard.kika.action.SETUP_WIZARD");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK is required because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("fromtheme", true);
            intent.putExtra("themepackname", context.getPackageName());

            String themename = "Theme";
            try {
                // If the resource lookup throws, the default name "Theme" is kept.
                themename = context.getString(R.string.stringResourceId);
            } catch (Exception ignored) {
            }
            intent.putExtra("themename", themename);
            // An ActivityNotFoundException, when the package has no such activity, lands in the
            // outer catch.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void launch(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        // The two boolean flags are not used here.
        launchSetupWizard(context, pkgName);
    }
}
