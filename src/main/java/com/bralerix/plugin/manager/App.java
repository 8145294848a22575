package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

/**
 * The Application: keeps the app context for static callers.
 */
public final class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
