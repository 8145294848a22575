package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import analytics.AnalyticsTracker;
import app.components.Component;
import app.components.ComponentCache;

/**
 * The Application: keeps the app context for static callers and starts the analytics tracker.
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
        ComponentCache.get(this, AnalyticsTracker.getInstance(Component.ThreadMode.MAIN_THREAD,
                getString(R.string.analytics_app_key), getString(R.string.analytics_app_secret),
                getString(R.string.analytics_channel), true, false, null, null));
    }
}
