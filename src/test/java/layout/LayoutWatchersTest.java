package layout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LayoutWatchersTest {
    @Test
    public void keyboardIsReportedShownThenHiddenOnlyOnChange() {
        List<String> reports = new ArrayList<>();
        View view = new View(RuntimeEnvironment.getApplication());
        int height = view.getResources().getDisplayMetrics().heightPixels;
        // The given height is 300 above the display's, so the first layout reports a difference of
        // 300.
        ScreenHeightWatcher watcher = new ScreenHeightWatcher(view, height + 300);
        watcher.addListener(new ScreenHeightWatcher.Listener() {
            @Override public void onShown(int heightDiff) { reports.add("shown " + heightDiff); }

            @Override public void onHidden() { reports.add("hidden"); }
        });

        view.getViewTreeObserver().dispatchOnGlobalLayout();
        // Same difference again, so there is no second report.
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        // At the default density a dp is a pixel; the display grows by 250, leaving a difference
        // of 50, which is reported as hidden.
        RuntimeEnvironment.setQualifiers("h" + (height + 250) + "dp");
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(List.of("shown 300", "hidden"), reports);
    }

    @Test
    public void playerPlaysUntilItsSurfaceIsDestroyedThenDoesNothing() throws Exception {
        // 5000 ms of media with no preparation delay, so prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///video.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoPlayer view = new VideoPlayer(RuntimeEnvironment.getApplication());
        MediaPlayer player = view.getMediaPlayer();
        player.setDataSource("file:///video.mp4");
        player.prepare();
        view.start();
        assertTrue(view.isPlaying());

        // Destroying the surface releases the player and the view drops it; start and pause
        // afterwards do nothing.
        view.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0));
        assertNull(view.getMediaPlayer());
        assertFalse(view.isPlaying());
        view.start();
        view.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
