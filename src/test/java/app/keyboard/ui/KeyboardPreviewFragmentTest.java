package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.ui.detail.DetailActivity;
import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import app.ads6.NativeAdHelper;
import app.gravity.GravityPreviewTest;
import app.keyboard.match.KeyboardMatcher;
import app.packagemap.PackageCodes;
import app.promotion.InstallPopDialog;
import reporting.EventReporter;

/** The keyboard tab: apply and preview taps open the detail page or the install prompt; the preview pauses when hidden. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPreviewFragmentTest {
    private static final String KEYBOARD = PackageCodes.packageName4;
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private KeyboardPreviewFragment tab;

    @Before
    public void setUp() {
        // EventReporter holds events in a static list. A fresh list lets events() see only this
        // test's events. It also breaks if that field is renamed.
        ReflectionHelpers.setStaticField(EventReporter.class, "pendingRequests", new ArrayList<>());
        // Drop any match result cached by an earlier test, so the keyboard counts as missing until
        // this test installs it.
        KeyboardMatcher.getInstance().invalidate();
        // The sandbox has no sensors by default. The gravity preview registers one listener on
        // this accelerometer, and previewPausesWhileItsTabIsHidden counts it.
        shadowOf((SensorManager) app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        home = Robolectric.setupActivity(HomeActivity.class);
        tab = tab(home);
    }

    private static KeyboardPreviewFragment tab(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The keyboard tab is page 0 of the home pager.
        return (KeyboardPreviewFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    @After
    public void tearDown() {
        // the privacy dialog that events wait on is kept in a static: leave none showing
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Uninstall the keyboard a test installed, and broadcast it, so the next test starts
        // without it.
        if (shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(KEYBOARD) != null) {
            shadowOf(app.getPackageManager()).removePackage(KEYBOARD);
            packageBroadcast(Intent.ACTION_PACKAGE_REMOVED);
        }
    }

    private void packageBroadcast(String action) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + KEYBOARD)));
        // Idle so receivers get the broadcast, then invalidate so the matcher reads the new
        // package state.
        shadowOf(Looper.getMainLooper()).idle();
        KeyboardMatcher.getInstance().invalidate();
    }

    private InstallPopDialog tap(View view) {
        view.performClick();
        // Idle runs the posted fragment transactions; null means the tap opened no install prompt.
        shadowOf(Looper.getMainLooper()).idle();
        return (InstallPopDialog) home.getSupportFragmentManager().findFragmentByTag("install");
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Activities started by component read as "class index" (index -1 when absent), links read
        // as their data URI, and nothing read as null.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() + " " + intent.getIntExtra("index", -1) : intent.getDataString();
    }

    /** The held events as "element action target". */
    private static List<String> events() {
        List<String> out = new ArrayList<>();
        for (Object r : (List<?>) ReflectionHelpers.getStaticField(EventReporter.class, "pendingRequests")) {
            Bundle p = ReflectionHelpers.getField(r, "params");
            out.add(ReflectionHelpers.getField(r, "element") + " " + ReflectionHelpers.getField(r, "action") + " " + p.getString("target"));
        }
        return out;
    }

    @Test
    public void applyWithTheKeyboardActiveOpensTheDetailPage() {
        PackageInfo info = new PackageInfo();
        info.packageName = KEYBOARD;
        info.versionCode = 100;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = KEYBOARD;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Installing alone is not enough: the broadcast plus invalidate make the tab see the
        // keyboard as active.
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED);

        assertNull(tap(tab.getBinding().applyV));
        assertEquals(DetailActivity.class.getName() + " 0", nextStarted());
        // The click event carries no target, so it reads "null".
        assertTrue(events().contains("keyboard_page apply_click null"));

        // once the native ad has loaded, the tab of the next home holds it in its container
        NativeAdHelper.instance.load(home);
        shadowOf(Looper.getMainLooper()).idle();
        home = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(tab(home).getBinding().adContainer.getChildCount() > 0);
    }

    @Test
    public void applyWithoutItShowsTheInstallPromptWhoseCtaOpensTheStore() {
        InstallPopDialog prompt = tap(tab.getBinding().applyV);
        assertEquals(app.getString(R.string.kika_keyboard), prompt.getBinding().nameTV.getText().toString());
        assertTrue(prompt.getBinding().adLayout.getChildCount() > 0);

        prompt.getBinding().ctaIV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The referrer is URL-encoded once: %3D is '=', %26 is '&', '+' is a space in the theme
        // name. utm_term is empty, and utm_content ends with the app package and a trailing %26.
        assertEquals("https://play.google.com/store/apps/details?id=" + KEYBOARD + "&referrer=utm_source%3Demojitheme"
                + "%26utm_medium%3DBroken+Hearts+Gravity%26utm_campaign%3Dtheme%26utm_term%3D%26utm_content%3D"
                + app.getPackageName() + "%26", nextStarted());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("install"));
        // the CTA leaves for the store: no detail page behind it
        assertNull(nextStarted());
        // Only the last three held events are checked, in this order.
        assertEquals(List.of("install_pop show " + KEYBOARD, "install_pop button_click " + KEYBOARD, "install_pop close " + KEYBOARD),
                events().subList(events().size() - 3, events().size()));
    }

    @Test
    public void closingThePromptOrBackingOutOfItOpensTheDetailPage() {
        tap(tab.getBinding().applyV).getBinding().closeIV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("install"));
        assertEquals(DetailActivity.class.getName() + " 0", nextStarted());

        // With the keyboard missing, a tap on the preview opens the same prompt.
        InstallPopDialog prompt = tap(tab.getBinding().KeyboardContainer);
        // True means the dialog itself handled the back key.
        assertTrue(prompt.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("install"));
        assertEquals(DetailActivity.class.getName() + " 0", nextStarted());
        assertTrue(events().contains("keyboard_page preview_click null"));
    }

    @Test
    public void previewPausesWhileItsTabIsHidden() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // The gravity preview is the container's last child.
        View gravity = tab.getBinding().KeyboardContainer.getChildAt(tab.getBinding().KeyboardContainer.getChildCount() - 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        GravityPreviewTest.frames(gravity, canvas, 30);

        // Switching to the wallpaper tab hides this tab; its sensor listener must be unregistered.
        home.findViewById(R.id.tabBar).findViewById(R.id.wallpaperIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        View heart = ((android.view.ViewGroup) gravity).getChildAt(0);
        float y = heart.getY();
        GravityPreviewTest.frames(gravity, canvas, 30);
        // Thirty more frames leave the heart exactly where it was (delta 0), so the animation is
        // paused too.
        assertEquals(y, heart.getY(), 0f);

        home.findViewById(R.id.tabBar).findViewById(R.id.keyboardPreviewIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back registers exactly one listener again, not a second one.
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }
}
