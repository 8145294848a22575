package app.theme.service;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.keyboard.match.KeyboardMatcher;
import app.keyboard.match.StateHolder;
import app.packagemap.PackageCodes;

/**
 * The package of the keyboard the app is matched to, or the default keyboard package.
 */
public class KeyboardPackageResolver {

    private static final String DEFAULT_PACKAGE = PackageCodes.packageName2;

    public static String getKeyboardPackage(Context context) {
        // Throws ClassCastException if the application context is not an Application.
        Application application = (Application) context.getApplicationContext();
        // getState may give null, and the matcher is asked with the Application, hence the cast
        // above.
        StateHolder state = KeyboardMatcher.getInstance().getState(application);

        // Both a missing state and an empty package name fall back to the default package, so the
        // result is never null or empty.
        if (state == null) {
            return DEFAULT_PACKAGE;
        }

        // A null or empty name counts as no match and falls back like a missing state.
        String packageName = state.getPackageName();

        if (TextUtils.isEmpty(packageName)) {
            return DEFAULT_PACKAGE;
        }

        return packageName;
    }
}
