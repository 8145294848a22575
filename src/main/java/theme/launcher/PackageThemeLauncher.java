package theme.launcher;

import android.content.Context;
import android.content.Intent;

import app.ads8.ThemeLauncher;
import com.kikatech.theme.R;

/**
 * PackageThemeLauncher: the ThemeLauncher that launches the third-party keyboard app hosting the
 * theme.
 */
public class PackageThemeLauncher extends ThemeLauncher {

    @Override
    public void launch(Context context, String pkgName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        try {
            // If pkgName has no launcher entry, the outer catch ends the method before anything
            // starts.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            launch.putExtra("fromtheme", true);
            launch.putExtra("themepackname", context.getPackageName());
            launch.putExtra("wa_specific_theme", waSpecificTheme);
            launch.putExtra("tg_specific_theme", tgSpecificTheme);

            // Falls back to "Theme" when the string resource can't be read, so the themename extra
            // is always set.
            String themeName = "Theme";
            try {
                themeName = context.getString(R.string.stringResourceId);
            } catch (Exception ignored) {
            }
            launch.putExtra("themename", themeName);
            context.startActivity(launch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
