package com.bralerix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import reporting.EventReporter;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void tabIconsSwitchPagesAndOnlyTheShownPageIsResumed() {
        // Agreeing up front keeps the consent dialog out of the way.
        prefs.edit().putBoolean("isAgree", true).apply();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View tabs = activity.findViewById(R.id.tabBar);

        tabs.findViewById(R.id.moreAppsIV).performClick();
        // Idling lets the pager settle and move the fragments' lifecycles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.findViewById(R.id.moreAppsIV).isSelected());
        assertFalse(tabs.findViewById(R.id.keyboardPreviewIV).isSelected());
        // Of the three pages, only the shown one, page 2, is resumed.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 2, ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).isResumed());
        }

        tabs.findViewById(R.id.wallpaperIV).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backAsksFirstThenNoStaysAndYesCloses() {
        prefs.edit().putBoolean("isAgree", true).apply();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        // Back does not finish right away; it shows the dialog tagged "exit".
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit");
        exit.requireView().findViewById(R.id.noTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // No dismisses the dialog and the activity keeps running.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("exit") == null);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit");
        exit.requireView().findViewById(R.id.okTV).performClick();
        // Yes finishes the activity with no idle needed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyConsentIsAskedOnceAndReleasesHeldEvents() {
        // Before consent, the reported event is held in pendingRequests instead of being sent.
        EventReporter.reportItem(RuntimeEnvironment.getApplication(), "home", "held");
        assertFalse(((List<?>) ReflectionHelpers.getStaticField(EventReporter.class, "pendingRequests")).isEmpty());

        Robolectric.setupActivity(HomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Agreeing stores isAgree, closes the dialog and releases the held events.
        dialog.findViewById(R.id.btn_agree).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("isAgree", false));
        assertTrue(((List<?>) ReflectionHelpers.getStaticField(EventReporter.class, "pendingRequests")).isEmpty());
        Robolectric.setupActivity(HomeActivity.class);
        // The second launch finds isAgree set and shows no further dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
