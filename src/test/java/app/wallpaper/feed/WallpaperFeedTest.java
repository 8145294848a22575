package app.wallpaper.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import item.AdPlaceholderItem;
import item.FeedItem;
import item.HeaderItem;
import item.NativeAdItem;
import item.TitleItem;
import item.WallpaperItem;
import run.MainLooper;
import server.StandInServer;

/** The wallpapers tab's jobs, from HomeActivity's tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperFeedTest {
    private StandInServer server;
    private HomeActivity home;
    private WallpaperFeedFragment feed;

    @Before
    public void setUp() {
        // Frame callbacks wait for the main looper to be advanced, as the idleFor calls below do.
        ShadowChoreographer.setPaused(true);
        // Agreeing up front keeps the privacy consent dialog from showing over the tab.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isAgree", true).apply();
    }

    @After
    public void tearDown() {
        // Null in tests that open the tab without serving.
        if (server != null) server.stop();
    }

    private void openTab(boolean serve) throws Exception {
        // With no server, the page request fails.
        if (serve) server = new StandInServer(StandInServer.PORT, new File("stubs/server")).start();
        home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.wallpaperIV).performClick();
        // Lets the tab switch and the fragment resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        feed = (WallpaperFeedFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WallpaperFeedFragment).findFirst().get();
        assertTrue(feed.isResumed());
    }

    private void await(BooleanSupplier done) throws Exception {
        assertTrue(MainLooper.waitFor(300, done));
    }

    private List<FeedItem> items() {
        // Reads private fields by name, so renaming them in the fragment breaks these tests.
        return ReflectionHelpers.getField(feed, "items");
    }

    private int nextOffset() {
        return ReflectionHelpers.getField(feed, "nextOffset");
    }

    private RecyclerView list() {
        return feed.getBinding().recyclerView;
    }

    /** Positions (among wallpapers, 1-based) that an ad slot follows. */
    private static List<Integer> adSlots(List<FeedItem> items) {
        List<Integer> slots = new ArrayList<>();
        int wallpapers = 0;
        for (FeedItem item : items) {
            if (item instanceof WallpaperItem) wallpapers++;
            // An ad at the start of the list would be recorded as 0.
            if (item instanceof NativeAdItem || item instanceof AdPlaceholderItem) slots.add(wallpapers);
        }
        return slots;
    }

    @Test
    public void firstPageShowsHeaderTitleAndWallpapersWithAds() throws Exception {
        openTab(true);
        await(() -> items().size() > 2 && !(boolean) ReflectionHelpers.getField(feed, "loading"));
        List<FeedItem> items = items();
        assertTrue(items.get(0) instanceof HeaderItem);
        assertEquals("Hearts wallpapers", ((TitleItem) items.get(1)).getTitle());
        // After the first page, the next offset is one page in.
        assertEquals(StandInServer.WALLPAPER_PAGE, nextOffset());
        // One row of three, then an ad; then every three rows.
        assertTrue(items.get(2) instanceof WallpaperItem && items.get(4) instanceof WallpaperItem);
        // The first ad follows wallpaper 3, the next follows 9 more, which is three rows of three.
        assertEquals(List.of(3, 12), adSlots(items));
        await(() -> list().findViewHolderForAdapterPosition(2) != null);
        assertTrue(list().findViewHolderForAdapterPosition(2) instanceof WallpaperViewHolder);
        assertEquals("Hearts wallpapers", ((TextView) list().findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilTheLastAndAtMostFiveAds() throws Exception {
        openTab(true);
        for (int page = 1; page <= 3; page++) {
            // After the third page, -1 marks that there are no more pages.
            int expected = page == 3 ? -1 : page * StandInServer.WALLPAPER_PAGE;
            await(() -> nextOffset() == expected);
            // Scrolling to the last item is what triggers the next page load.
            list().scrollToPosition(items().size() - 1);
        }
        await(() -> !(boolean) ReflectionHelpers.getField(feed, "loading"));
        List<FeedItem> items = items();
        assertEquals(50, items.stream().filter(i -> i instanceof WallpaperItem).count());
        // The slot after wallpaper 48 would be the sixth.
        assertEquals(List.of(3, 12, 21, 30, 39), adSlots(items));
        assertEquals(1, items.stream().filter(i -> i instanceof TitleItem).count());
        // Scrolling back and to the end again after the last page must not ask for another one.
        list().scrollToPosition(0);
        list().scrollToPosition(items.size() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, server.received("/wallpaper/list").size());
    }

    @Test
    public void failedPageLeavesTheListAsItWas() throws Exception {
        openTab(false);
        // A failed first page also ends paging with -1, and the list keeps only the header.
        await(() -> nextOffset() == -1);
        assertEquals(List.of(HeaderItem.INSTANCE), items());
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void tapOpensTheDetailPageWhoseApplySetsTheWallpaper() throws Exception {
        openTab(true);
        await(() -> list().findViewHolderForAdapterPosition(2) != null);
        RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(2);
        row.itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());

        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.applyTV).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(detail);
        // The wallpaper is set asynchronously, so the test waits for the bitmap.
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        detail.findViewById(R.id.backIV).performClick();
        assertTrue(detail.isFinishing());

        // A tap on a row between a data change and the next layout, with no position, does nothing.
        list().getAdapter().notifyDataSetChanged();
        row.itemView.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void headerApplySetsTheBuiltInWallpaper() throws Exception {
        openTab(false);
        await(() -> list().findViewHolderForAdapterPosition(0) != null);
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.applyV).performClick();
        // The header applies a built-in drawable, so it works without the server.
        assertTrue(WallpaperManager.getInstance(home).hasResourceWallpaper(R.drawable.keyboard_background));
    }
}
