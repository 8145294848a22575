package app.theme.service;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.keyboard.match.KeyboardMatcher;
import app.keyboard.match.StateHolder;
import app.packagemap.PackageCodes;

public class ThemeNameResolver {

    private static final String DEFAULT_NAME = PackageCodes.packageName2;

    public static String getCurrentThemeName(Context context) {
        // Throws ClassCastException if the application context is not an Application.
        Application application = (Application) context.getApplicationContext();
        StateHolder state = KeyboardMatcher.getInstance().getState(application);

        // Both a missing state and an empty package name fall back to the default name, so the
        // result is never null or empty.
        if (state == null) {
            return DEFAULT_NAME;
        }

        String name = state.getPackageName();

        if (TextUtils.isEmpty(name)) {
            return DEFAULT_NAME;
        }

        return name;
    }
}
