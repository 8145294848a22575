package app.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Theme;
import com.bralerix.ui.home.HomeActivity;
import com.google.gson.Gson;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.ads2.ViewAd;
import app.ads3.AdUnit;
import app.items.AdItem;
import app.items.ListItem;
import app.promotion.ThemeInstallDialog;
import app.theme.ThemeItem;
import app.ui.ThemeItemAdapter;
import kotlin.Unit;
import reporting.EventReporter;
import run.MainLooper;
import server.StandInServer;

/** The more-themes jobs: the tab's two grids from the stand-in server, the install prompt, the mixed adapter. */
@RunWith(RobolectricTestRunner.class)
public class MoreThemesJobsTest {
    private StandInServer server;

    /**
     * Runs before and after each test, so no held event leaks into or out of it.
     */
    @Before
    @After
    public void clearEvents() {
        ReflectionHelpers.setStaticField(EventReporter.class, "pendingRequests", new ArrayList<>());
    }

    @After
    public void tearDown() {
        // Null when the test started no server.
        if (server != null) server.stop();
    }

    /** Home with consent given, so no privacy dialog stays open across tests. */
    private static HomeActivity home() {
        // Written before the activity is set up, so home reads the consent when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isAgree", true).apply();
        return Robolectric.setupActivity(HomeActivity.class);
    }

    private static MoreAppsFragment tab(HomeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Null when home holds no MoreAppsFragment.
            if (f instanceof MoreAppsFragment) return (MoreAppsFragment) f;
        }
        return null;
    }

    private static String name(RecyclerView list, int row) {
        // String.valueOf turns a null text into "null", not an exception.
        return String.valueOf(((TextView) list.getChildAt(row).findViewById(R.id.nameTV)).getText());
    }

    /** The tab, once its customize grid shows the first theme of the data file. */
    private MoreAppsFragment loadedTab() throws Exception {
        // Serves the stub data files on the fixed port the app requests.
        server = new StandInServer(StandInServer.PORT, new File("stubs/server")).start();
        MoreAppsFragment tab = tab(home());
        // Waits until both grids hold server data: the customize grid's first row is "Pink Hearts"
        // and the featured grid holds four themes.
        MainLooper.waitFor(100, () -> tab.getBinding().customizedMoreRV.getChildCount() > 0 && name(tab.getBinding().customizedMoreRV, 0).equals("Pink Hearts")
                && tab.getBinding().featuredThemesRV.getAdapter().getItemCount() == 4);
        return tab;
    }

    /** The held install_pop events as "action target source". */
    private static List<String> events() {
        List<String> out = new ArrayList<>();
        for (Object r : (List<?>) ReflectionHelpers.getStaticField(EventReporter.class, "pendingRequests")) {
            Bundle p = ReflectionHelpers.getField(r, "params");
            out.add(ReflectionHelpers.getField(r, "action") + " " + p.getString("target") + " " + p.getString("source"));
        }
        return out;
    }

    @Test
    public void tabShowsBothGridsFromTheServer() throws Exception {
        MoreAppsFragment tab = loadedTab();
        RecyclerView customize = tab.getBinding().customizedMoreRV;
        assertEquals(6, customize.getAdapter().getItemCount());
        assertEquals("Starry Sky", name(customize, 5));
        assertEquals(4, tab.getBinding().featuredThemesRV.getAdapter().getItemCount());
    }

    @Test
    public void failedRequestsKeepTheSixPlaceholdersWhichTapsIgnore() throws Exception {
        // No server: the requests fail to connect. Then a server without the data file: they answer 404.
        for (File dir : new File[]{null, Files.createTempDirectory("empty").toFile()}) {
            // The first pass (dir null) starts no server, so connections fail. The second serves
            // an empty directory, so requests get 404.
            if (dir != null) server = new StandInServer(StandInServer.PORT, dir).start();
            HomeActivity activity = home();
            MoreAppsFragment tab = tab(activity);
            // The condition never holds, so this waits the full span of 15 and lets the failing
            // requests finish.
            MainLooper.waitFor(15, () -> false);
            for (RecyclerView list : Arrays.asList(tab.getBinding().customizedMoreRV, tab.getBinding().featuredThemesRV)) {
                // On failure both grids keep their six placeholders.
                assertEquals(6, list.getAdapter().getItemCount());
            }
            // A placeholder has an empty name.
            assertEquals("", name(tab.getBinding().customizedMoreRV, 0));
            tab.getBinding().customizedMoreRV.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping a placeholder opens no install prompt.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("install"));
        }
    }

    @Test
    public void tapOpensTheInstallPromptForThatTheme() throws Exception {
        MoreAppsFragment tab = loadedTab();
        // Row 1 of the featured grid is "Love Letter" in the data file.
        tab.getBinding().featuredThemesRV.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeInstallDialog dialog = (ThemeInstallDialog) tab.requireFragmentManager().findFragmentByTag("install");
        assertEquals("Love Letter", dialog.getBinding().nameTV.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.install_theme_desc), dialog.getBinding().descTV.getText().toString());
    }

    private ThemeInstallDialog prompt(FragmentActivity activity, String packageName, String suffix) {
        // "more_apps" becomes the events' source. The suffix is added to utm_source after an
        // underscore.
        ThemeInstallDialog.Companion.show(activity.getSupportFragmentManager(), packageName, "Pink Hearts", "desc", null, null, "more_apps", suffix);
        shadowOf(Looper.getMainLooper()).idle();
        return (ThemeInstallDialog) activity.getSupportFragmentManager().findFragmentByTag("install");
    }

    @Test
    public void ctaOpensTheStoreLinkWithReferrerAndSuffix() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The part of the referrer after utm_source, the same for both suffixes.
        String tail = "%26utm_medium%3Dmore%26utm_content%3D" + activity.getPackageName();
        for (String suffix : new String[]{"pink", null}) {
            prompt(activity, "theme.sample.pink.hearts", suffix).getBinding().ctaIV.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=theme.sample.pink.hearts&referrer=utm_source%3Dtheme_recommend"
                    + (suffix == null ? "" : "_" + suffix) + tail, store.getDataString());
            // The CTA also dismisses the prompt.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("install"));
        }
        assertTrue(events().contains("button_click theme.sample.pink.hearts more_apps"));
        // A blank package name leaves the CTA without a link.
        assertFalse(prompt(activity, " ", null).getBinding().ctaIV.hasOnClickListeners());
    }

    @Test
    public void closeDismissesThePromptAfterShowEvents() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        prompt(activity, "theme.sample.red.roses", null).getBinding().closeIV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("install"));
        // Exactly these two events, in this order, since clearEvents emptied the list before the
        // test.
        assertEquals(Arrays.asList("show theme.sample.red.roses more_apps", "close theme.sample.red.roses more_apps"), events());
    }

    @Test
    public void adapterMixesThemesAndAdsAndReportsTaps() {
        ThemeItem theme = new ThemeItem(new Gson().fromJson("{\"name\":\"Rose Gold\"}", Theme.class));
        List<ViewGroup> shownIn = new ArrayList<>();
        // A stub ad that records where it is shown instead of loading anything.
        ViewAd ad = new ViewAd("exit", new AdUnit("AdMob", 2, 1, "unit", false)) {
            @Override
            protected void releaseResources() {
            }

            @Override
            public void showIn(ViewGroup viewGroup) {
                shownIn.add(viewGroup);
            }
        };
        List<ThemeItem> tapped = new ArrayList<>();
        List<ListItem> items = Arrays.asList(theme, new AdItem(ad));
        // The Kotlin callback returns Unit, so the Java lambda must return Unit.INSTANCE.
        ThemeItemAdapter adapter = new ThemeItemAdapter(items, item -> {
            tapped.add(item);
            return Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(Robolectric.setupActivity(FragmentActivity.class));
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        // Holders are created and bound by hand, with no RecyclerView layout pass.
        for (int i = 0; i < items.size(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
        }
        // The view types are the row layout ids.
        assertEquals(Arrays.asList(R.layout.exit_app_apps_item, R.layout.native_ad_item),
                Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1)));
        assertEquals(1, shownIn.size());
        // Binding the ad row shows the ad once, directly in that row's itemView.
        assertSame(holders.get(1).itemView, shownIn.get(0));
        holders.get(0).itemView.performClick();
        // Only the theme row was tapped, and the callback receives its ThemeItem.
        assertEquals(Arrays.asList(theme), tapped);
    }
}
