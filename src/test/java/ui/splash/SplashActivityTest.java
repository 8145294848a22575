package ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.bralerix.ui.home.HomeActivity;
import com.bralerix.ui.push.PushActivity;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import ads4.AdEventListener;
import app.ads6.AppOpenAdHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** The intro animation loops forever: frames then come one per frame delay, not all at once. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets time pass in small steps, so that each task sees the clock of its own moment. */
    private static void idle(long millis) {
        // 8000 ms is 80 steps of 100 ms.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void onlineLaunchShowsTheAppOpenAdThenHome() {
        List<String> shown = new ArrayList<>();
        // Registered before the activity exists, so an ad shown during setup is caught too.
        AppOpenAdHelper.instance.addListener(new AdEventListener() {
            @Override
            public void onShowed(String oid) {
                shown.add(oid);
            }
        });
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Long enough for progress, the ad and the move to home.
        idle(8000);

        // Exactly one app-open ad per launch.
        assertEquals(1, shown.size());
        // the "Loading…" text went with the bar when progress completed
        assertEquals(View.GONE, splash.findViewById(R.id.progressTV).getVisibility());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Splash finishes after handing off, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineLaunchSaysSoAndMovesOnAfterThreeSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network makes the launch offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.setupActivity(SplashActivity.class);

        // The toast comes during setup, before any time passes.
        assertEquals(app.getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());
        // 2.9 s and then 3.1 s bracket the three-second delay.
        idle(2900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(200);
        // getNextStartedActivity consumes the intent; the peek above leaves it.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchWithDataOpensThePushScreen() {
        // The store link is built from the package field.
        String data = "{\"name\":\"Pink Hearts\",\"description\":\"A theme\",\"package\":\"com.example.pink\"}";
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("data", data);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(8000);
        Intent push = shadowOf(splash).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());

        PushActivity activity = Robolectric.buildActivity(PushActivity.class, push).setup().get();
        assertEquals("Pink Hearts", ((android.widget.TextView) activity.findViewById(R.id.nameTV)).getText().toString());
        activity.findViewById(R.id.ctaLayout).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.pink", store.getDataString());
        // Close finishes the push screen.
        activity.findViewById(R.id.closeIV).performClick();
        assertTrue(activity.isFinishing());
    }
}
