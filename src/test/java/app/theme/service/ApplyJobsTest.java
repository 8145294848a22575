package app.theme.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.plugin.activity.CheckOutActivity;
import com.bralerix.plugin.request.model.ResultData;
import com.bralerix.ui.detail.DetailActivity;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.keyboard.match.KeyboardMatcher;
import app.keyboard.match.StateHolder;
import app.keyboard.type.KeyboardType;
import app.packagemap.PackageCodes;
import app.rate.RateDialog;
import okhttp3.ResponseBody;
import retrofit2.Response;
import run.MainLooper;
import server.StandInServer;

/** The apply jobs: matching, the server's keyboard list, package changes, the detail page, appliers, rating. */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobsTest {
    /**
     * The package the app offers as its main keyboard; with nothing installed the match still
     * names it as the one to get.
     */
    private static final String MAIN = PackageCodes.packageName4;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> installed = new ArrayList<>();

    @Before
    public void setUp() {
        // The matcher is a singleton, so state cached by an earlier test has to be dropped first.
        KeyboardMatcher.getInstance().invalidate();
    }

    @After
    public void tearDown() {
        // Removes what the test installed and sends the removal broadcast, so the app's receivers
        // forget it before the next test.
        for (String pkg : installed) {
            shadowOf(app.getPackageManager()).removePackage(pkg);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        }
        idle();
    }

    private static void idle() {
        // Runs tasks posted to the main looper, including delivery of the package broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a package with a launcher activity and tells the app, as the system does. */
    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // Only the first install of a package broadcasts ADDED; installing again with a new
        // version code just replaces the package info.
        if (!installed.contains(pkg)) {
            installed.add(pkg);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
            idle();
        }
    }

    private void setDefaultKeyboard(String pkg) {
        // The default input method is stored as "package/.Ime"; the matcher is invalidated so it
        // reads the setting again.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/.Ime");
        KeyboardMatcher.getInstance().invalidate();
    }

    private StateHolder state() {
        return KeyboardMatcher.getInstance().getState(app);
    }

    private void assertThemeExtras(Intent intent, String pkg) {
        // The intent may name a component or only target a package.
        assertEquals(pkg, intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage());
        assertTrue(intent.getBooleanExtra("fromtheme", false));
        assertEquals(app.getPackageName(), intent.getStringExtra("themepackname"));
        assertEquals(app.getString(R.string.app_name), intent.getStringExtra("themename"));
        // Started from the application context, so a new task is required.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void matchesStatesFromInstalledAndDefaultKeyboards() {
        StateHolder none = state();
        // State 1: the keyboard to get is not installed.
        assertEquals(1, none.getState());
        assertEquals(MAIN, none.getPackageName());
        assertFalse(KeyboardMatcher.getInstance().isKeyboardActive(app));

        install(MAIN, 100);
        // State 3: installed but not the default keyboard.
        assertEquals(3, state().getState());
        assertEquals(KeyboardType.MAIN_KEYBOARD, state().getType());
        setDefaultKeyboard(MAIN);
        // State 2: installed and set as the default.
        assertEquals(2, state().getState());
        assertTrue(KeyboardMatcher.getInstance().isKeyboardActive(app));
        // Reinstalling at the code PackageCodes lists for MAIN moves the match to state 4; there
        // is no broadcast, so the default is set again to invalidate.
        install(MAIN, PackageCodes.getCode(MAIN));
        setDefaultKeyboard(MAIN);
        assertEquals(4, state().getState());
        assertEquals(MAIN, state().getPackageName());
    }

    @Test
    public void packageAddedAndRemovedUpdateTheMatch() {
        // This package at version 1 matches as a pre-installed keyboard.
        install(PackageCodes.packageName6, 1);
        assertEquals(3, state().getState());
        assertEquals(KeyboardType.PRE_INSTALL_KEYBOARD, state().getType());
        shadowOf(app.getPackageManager()).removePackage(PackageCodes.packageName6);
        // Cleared so tearDown does not remove the package a second time.
        installed.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PackageCodes.packageName6)));
        idle();
        assertEquals(1, state().getState());
    }

    @Test
    public void serverKeyboardListWidensTheMatch() throws Exception {
        List<Intent> changes = new ArrayList<>();
        // Counts the local broadcasts the matcher sends when its match changes.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes.add(intent);
            }
        }, new IntentFilter("com.bralerix.action.KEYBOARD_MATCH_CHANGED"));
        // This package is not known to the matcher yet, so even as the default it leaves the state
        // at 1.
        install("com.example.keyboard.lite", 100);
        setDefaultKeyboard("com.example.keyboard.lite");
        assertEquals(1, state().getState());

        // An error answer or an empty one keeps the match.
        new DownloadCallback().onSuccess(Response.error(404, ResponseBody.create(null, "")), null);
        new DownloadCallback().onSuccess(Response.success(new ResultData<>()), new ResultData<>());
        idle();
        assertTrue(changes.isEmpty());

        StandInServer server = new StandInServer(StandInServer.PORT, new File("stubs/server")).start();
        try {
            ThemeDownloader.INSTANCE.download();
            assertTrue(MainLooper.waitFor(150, () -> !changes.isEmpty()));
        } finally {
            server.stop();
        }
        // Exactly one change broadcast, even with the earlier error and empty answers.
        assertEquals(1, changes.size());
        // The listed minimum version is above the installed one.
        assertEquals(2, state().getState());
        assertEquals("com.example.keyboard.lite", state().getPackageName());
    }

    @Test
    public void detailPageOpensAtIndex() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // Index 1 is passed through and the pager opens at item 1.
        DetailActivity.Companion.start(fragment, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
        // Mask 2 marks the index as left out, so the passed 1 is ignored and the default 0 is
        // sent.
        DetailActivity.Companion.start$default(DetailActivity.Companion, fragment, 1, 2, null);
        assertEquals(0, shadowOf(host).getNextStartedActivity().getIntExtra("index", -1));

        detail.findViewById(R.id.backIV).performClick();
        assertTrue(detail.isFinishing());
    }

    private DetailActivity applyFromDetail() {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // Tapping the call-to-action applies the theme; idling lets the posted work run.
        detail.findViewById(R.id.ctaLayout).performClick();
        idle();
        return detail;
    }

    @Test
    public void applyOpensTheStoreOrLaunchesTheKeyboardOrItsSetupWizard() {
        // State 1: no keyboard installed, so the store page of the one to get.
        applyFromDetail();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + MAIN, store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // State 3: the setup wizard of the installed keyboard.
        install(MAIN, 100);
        applyFromDetail();
        Intent wizard = shadowOf(app).getNextStartedActivity();
        assertTrue(wizard.getAction().endsWith("SETUP_WIZARD"));
        assertThemeExtras(wizard, MAIN);

        // State 2: the keyboard app is launched with the theme.
        setDefaultKeyboard(MAIN);
        applyFromDetail();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertThemeExtras(launch, MAIN);
    }

    @Test
    public void applyInState4ChecksOutFirstThenLaunches() {
        install(MAIN, PackageCodes.getCode(MAIN));
        setDefaultKeyboard(MAIN);
        DetailActivity detail = applyFromDetail();
        // Checkout is started for a result from the detail page, and the same intent is the app's
        // next started activity.
        Intent checkout = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(checkout, shadowOf(app).getNextStartedActivity());

        // Cancelled checkout applies nothing.
        shadowOf(detail).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        CheckOutActivity screen = Robolectric.buildActivity(CheckOutActivity.class, checkout).setup().get();
        screen.findViewById(R.id.okTV).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(detail).receiveResult(checkout, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertThemeExtras(launch, MAIN);
        // The default given is true, so this passes only if the extra is present and set to false.
        assertFalse(launch.getBooleanExtra("wa_specific_theme", true));

        // Restore hands nothing more to the keyboard.
        new ThemeCheckoutHelper(detail, false, false).restoreTheme();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fiveStarsOpenTheStoreAndFewerTheFeedbackMailOnce() {
        install(MAIN, 100);
        applyFromDetail();
        // Drops the wizard intent, so the next one read comes from the rating dialog.
        shadowOf(app).getNextStartedActivity();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rating_star5).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getPackageName(), store.getData().getQueryParameter("id"));
        // Once shown, never due again.
        assertFalse(RateDialog.isRateDialogDueFor(app));
        assertFalse(new RateDialog(app).maybeShow(app, null));

        // Clearing the stored preferences makes the dialog due again.
        memory.SharedPrefs.get(app).edit().clear().commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new RateDialog(activity).maybeShow(activity, null));
        dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.btn_ok);
        // OK stays disabled until a star is chosen.
        assertFalse(ok.isEnabled());
        dialog.findViewById(R.id.rating_star3).performClick();
        ok.performClick();
        // With fewer than five stars, the first OK starts nothing even after 300 ms; the mail
        // opens only on the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(app).getNextStartedActivity());
        ok.performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertFalse(dialog.isShowing());
    }
}
