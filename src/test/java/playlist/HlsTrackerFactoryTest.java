package playlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HlsTrackerFactoryTest {
    @Test
    public void builtTrackerLoadsThePlaylistThroughTheGivenFactories() throws Exception {
        // Two segments and an end tag.
        byte[] playlist = ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\na.ts\n#EXTINF:10,\nb.ts\n"
                + "#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
        HlsPlaylistTracker tracker = HlsTrackerFactory.INSTANCE.createTracker(
                dataType -> new ByteArrayDataSource(playlist), new DefaultLoadErrorHandlingPolicy(),
                new DefaultHlsPlaylistParserFactory());
        AtomicReference<HlsMediaPlaylist> loaded = new AtomicReference<>();
        tracker.start(Uri.parse("http://127.0.0.1/media.m3u8"),
                new MediaSourceEventListener.EventDispatcher(), loaded::set);
        // Up to 500 rounds of 10 ms, about five seconds. Idling the main looper delivers the
        // callbacks posted there.
        for (int i = 0; i < 500 && loaded.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, loaded.get().segments.size());
        tracker.stop();
    }
}
