package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import analytics.AnalyticsTracker;
import app.ads6.AdsInitializer;
import app.components.Component;
import app.components.ComponentCache;
import app.keyboard.match.KeyboardMatcher;
import app.theme.service.ThemeDownloader;
import reporting.ReportUtils;
import revenue.RevenueTracker;

/**
 * The Application: keeps the app context for static callers, starts the analytics tracker and the
 * ad engine, records ad revenue as events, and starts keyboard matching with the server's keyboard
 * list.
 */
public final class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything started below can already reach getContext().
        context = getApplicationContext();
        ComponentCache.get(this, AnalyticsTracker.getInstance(Component.ThreadMode.MAIN_THREAD,
                getString(R.string.analytics_app_key), getString(R.string.analytics_app_secret),
                getString(R.string.analytics_channel), true, false, null, null));
        // The listener is set before the ad engine starts, so revenue from its first ads is not
        // missed.
        RevenueTracker.INSTANCE.setListener(event -> {
            Bundle extras = new Bundle();
            // The whole event goes along as JSON text; its ad_platform field labels the report.
            extras.putString("revenue", event.toString());
            ReportUtils.getTracker(this).postMetaEvent("ad", "revenue", event.optString("ad_platform"), extras);
        });
        AdsInitializer.INSTANCE.init(this);
        KeyboardMatcher.getInstance().init(this);
        // Runs last, after keyboard matching has been started.
        ThemeDownloader.INSTANCE.download();
    }
}
